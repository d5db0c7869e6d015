/*
 * Holds three fixed banks of word and hint pairs, one per difficulty tier, each read by row index
 * through a pair of getters. A tier's word and hint share one row, so passing the same index to
 * both getters yields a matching pair. A separate method builds a shuffled pool of extra letters.
 * The class keeps no state beyond these arrays and modifies none of them.
 */
package com.calvidex.wordgame;

import java.util.ArrayList;
import java.util.Collections;

public class ResAdapter {

    /**
     * 55 rows, so indices 0 to 54 are valid. Column 0 is the word, with a capital first letter and
     * lowercase after it, and column 1 is its hint.
     */
    String[][] wordsEasy = {
            {"Far", "Xubin"}, {"Naf", "Wax la jecel yahay"}, {"Nal", "Wax iftiin ah"},
            {"Bad", "Wax tiro badan"}, {"Biyo", "Wax la jecel yahay"}, {"Been", "Wax la neceb yahay"},
            {"Run", "Wax la jecel yahay"}, {"Jiir", "Noole"}, {"Cir", "Eray micno leh"},
            {"Qoys", "Reer"}, {"Roob", "Wax la jecel yahay"}, {"Suun", "Agab la xirto"},
            {"Gar", "Xubin"}, {"Ilmo", "Eray micno leh"}, {"Nool", "Wax nool?"},
            {"Hooy", "Wax la jecel yahay"}, {"Eel", "Xanuun.."}, {"Shir", "Kulan.."},
            {"Hir", "Hirarka badda.."}, {"Dad", "Dad badan.."}, {"Daad", "Biyo.."},
            {"Dab", "Eray micno leh"}, {"Qar", "Eray micno leh"}, {"Fuud", "Maraq.."},
            {"Oogo", "Dusha sare.."}, {"Soor", "Cunto.."}, {"Maan", "Maskax.."},
            {"Ugub", "Wax cusub.."}, {"Aar", "Noole lab ah"}, {"Ari", "Noole.."},
            {"Ubur", "Eray micno leh"}, {"Yaab", "Wax lala yaabo.."}, {"Dhis", "Eray micno leh"},
            {"Iin", "Wax ceeb leh.."}, {"Haye", "Eray micno leh"}, {"Udub", "Udub Dhexaad.."},
            {"Geel", "Noole.."}, {"Heer", "Eray micno leh"}, {"Asal", "Eray micno leh"},
            {"Dayr", "Xilli.."}, {"Wayl", "Noole.."}, {"Guul", "Eray micno leh"},
            {"Buul", "Hooyga noole.."}, {"Dal", "Eray micno leh"}, {"Idil", "Wax idil.."},
            {"Oday", "Qof.."}, {"Iib", "Eray micno leh"}, {"Hiil", "Eray micno leh"},
            {"Irid", "Albaabka hore.."}, {"Daal", "Wax daallan.."}, {"Dayn", "Eray micno leh"},
            {"Howd", "Meel geedo badan.."}, {"Edeg", "Waxaraha?.."}, {"Ubad", "Wax la jecel yahay"},
            {"Ubax", "Geedaha.."}};

    /**
     * Only two rows, so 0 and 1 are the only valid indices; getWordsNormal(2) or getHintNormal(2)
     * throws ArrayIndexOutOfBoundsException.
     */
    String[][] wordsNormal = {
            {"Rati", "Noole lab ah"}, {"Dhar", "Wax la xirto"}

    };

    /**
     * 120 rows, so indices 0 to 119 are valid. The words range from three letters, such as "Qof",
     * to eight, such as "Badbaado".
     */
    String[][] wordsHard = {
            {"Qof", "Noole"}, {"Dheef", "Wax faaiido leh"}, {"Dhaan", "Eray micno leh"},
            {"Marin", "Meel la maro.."}, {"Guddi", "Eray micno leh"}, {"Shaah", "Wax la cabo.."},
            {"Heerin", "Eray micno leh"}, {"Xambaar", "Eray micno leh"}, {"Doqon", "Wax liita"},
            {"Marti", "Eray micno leh"}, {"Burcad", "Subag.."}, {"Bilcaan", "Gabar.."},
            {"Dahsoon", "Eray micno leh"}, {"Hangool", "Ul dheer.."}, {"Illin", "Eray micno leh"},
            {"Shinni", "Noole"}, {"Ardaa", "Eray micno leh"}, {"Bisad", "Noole"},
            {"Hanti", "Wax la jecel yahay"}, {"Sabool", "Baahan.."}, {"Durbaan", "Eray micno leh"},
            {"Fulay", "Eray micno leh"}, {"Guurti", "Eray micno leh"}, {"Dawaco", "Noole"},
            {"Hadal", "Eray micno leh"}, {"Dhul", "Wax hoos jira"}, {"Awr", "Noole lab ah"},
            {"Cayn", "Xarig.."}, {"Halgan", "Eray micno leh"}, {"Indho", "Xubin jirka.."},
            {"Caqli", "Eray micno leh"}, {"Suugaan", "Eray micno leh"}, {"Ileys", "Iftiin ah.."},
            {"Cirbad", "Wax aad u yar.."}, {"Ilko", "Xubin.."}, {"Malo", "Malayn.."},
            {"Lisid", "Eray micno leh"}, {"Ergo", "Dad dad kale matalo.."}, {"Hanti", "Eray micno leh"},
            {"Habeed", "Eray micno leh"}, {"Baraf", "Eray micno leh"}, {"Waraf", "Eray micno leh"},
            {"Shimbir", "Noole"}, {"Jiilaal", "Xilli.."}, {"Gabar", "Noole lab ah.."},
            {"Hobol", "Eray micno leh"}, {"Dabin", "Eray micno leh"}, {"Uunsi", "Wax carfaya"},
            {"Baaldi", "Agab la isticmaalo"}, {"Saldhig", "Eray micno leh"}, {"Boorso", "Agab la isticmaalo"},
            {"Sanduuq", "Agab la isticmaalo"}, {"Dugsi", "Meel la dugaashado.."}, {"Dareen", "Eray micno leh"},
            {"Nin", "Noole Lab ah.."}, {"Riyo", "Eray micno leh"}, {"Badbaado", "Eray micno leh"},
            {"Dhallin", "Eray micno leh"}, {"Hurdo", "Eray micno leh"}, {"Haad", "Eray micno leh"},
            {"Ood", "Sheed .."}, {"Saylad", "Meel.."}, {"Sallad", "Agab la isticmaalo"},
            {"Hoteel", "Meel.."}, {"Murti", "Eray micno leh"}, {"Magac", "Astaan.."},
            {"Deero", "Noole"}, {"Gaajo", "Xaalad"}, {"Balli", "Biyo galeen"},
            {"Sakiin", "Agab la isticmaalo"}, {"Maslax", "Magaca qof"}, {"Cambe", "Qudaar"},
            {"Gacan", "Xubin"}, {"Minshaar", "Agab la isticmaalo"}, {"Laf", "Xubin"},
            {"Badeel", "Agab la isticmaalo"}, {"Dhag", "Xubin"}, {"Bohol", "Eray micno leh"},
            {"Qobtol", "Agab reer miyi"}, {"Orgi", "Noole Lab ah"}, {"Irmaan", "Neef caano leh"},
            {"Caano", "Eray micno leh"}, {"Raar", "Gogol"}, {"Xumbo", "Eray micno leh"},
            {"Qumbe", "Eray micno leh"}, {"Kursi", "Agab la isticmaalo"}, {"Madax", "Meel sare.."},
            {"Nolol", "Eray micno leh"}, {"Jeegaan", "Eray micno leh"}, {"Hilaac", "Iftiin.."},
            {"Xariir", "Eray micno leh"}, {"Fardo", "Noole.."}, {"Sheeko", "Eray micno leh"},
            {"Nabad", "Wax la jecel yahay"}, {"Hooyo", "Eray micno leh"}, {"Aabo", "Eray micno leh"},
            {"Eed", "Qof eedaysan.."}, {"Arrin", "Talo.."}, {"Abaar", "Eray micno leh"},
            {"Addin", "Xubnaha.."}, {"Alalaas", "Eray micno leh"}, {"Oraah", "Eray micno leh"},
            {"Aamus", "Eray micno leh"}, {"Libaax", "Noole.."}, {"Gacal", "Eray micno leh"},
            {"Xigto", "Tolka.."}, {"Qaanso", "Eray micno leh"}, {"Mugdi", "Eray micno leh"},
            {"Dago", "Xoolo lasiiyo qof.."}, {"Gammuun", "Eray micno leh"}, {"Fallaar", "Eray micno leh"},
            {"Galab", "Ammin.."}, {"Garas", "Geed magacii.."}, {"Bilic", "Qurux"},
            {"Awood", "Eray micno leh"}, {"Kobcin", "Koritaan.."}, {"Sharaf", "Eray micno leh"},
            {"Aqoon", "Eray micno leh"}, {"Jabaq", "Dhawaq.."}, {"Habeen", "Goor"}};


    /**
     * Builds a new list on each call, so callers may change it freely. It has twelve uppercase
     * letters, with 'A' added twice, and Collections.shuffle gives a fresh random order each time.
     * The letters are uppercase while the stored words are mixed case, so any letter comparison
     * between the two has to account for case.
     */
    public ArrayList<Character> extraChars(){
        ArrayList<Character> extraCharArray = new ArrayList<>();

        extraCharArray.add('A');
        extraCharArray.add('B');
        extraCharArray.add('C');
        extraCharArray.add('U');
        extraCharArray.add('E');
        extraCharArray.add('F');
        extraCharArray.add('G');
        extraCharArray.add('H');
        extraCharArray.add('I');
        extraCharArray.add('A');
        extraCharArray.add('O');
        extraCharArray.add('L');
        Collections.shuffle(extraCharArray);

        return extraCharArray;
    }


    /**
     * Returns column 0 of row i. A negative or too-large index throws
     * ArrayIndexOutOfBoundsException. For example, index 0 gives "Far", and getHintEasy(0) gives
     * that row's hint.
     */
    public String getWordsEasy(int i) {
        return wordsEasy[i][0];

    }

    /**
     * Returns column 1 of the same row, so it must receive the same index as the word it
     * describes.
     */
    public String getHintEasy(int pos) {
        return wordsEasy[pos][1];

    }

    /**
     * Valid only for 0 and 1, the two rows of the normal bank.
     */
    public String getWordsNormal(int i) {
        return wordsNormal[i][0];
    }

    public String getHintNormal(int pos){
        return wordsNormal[pos][1];
    }

    /**
     * Accepts 0 to 119, matching the hard bank's rows.
     */
    public String getWordsHard(int i) {
        return wordsHard[i][0];
    }


    /**
     * Returns the hint paired with getWordsHard at the same index.
     */
    public String getHintHard(int pos){
        return wordsHard[pos][1];
    }




}

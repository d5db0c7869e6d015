#!/bin/bash
# Compiles src/main/res + the res/ of every AAR Maven copied to target/aars with aapt,
# unpacks the AARs' classes into target/classes (test-scope ones into target/test-classes),
# compiles the generated R classes and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
# Debian's aapt 1 and the API-29 framework-res.apk it links against (CI starts on a clean machine)
[ -f /usr/share/android-framework-res/framework-res.apk ] && command -v aapt >/dev/null ||
  { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res; }
T=$PWD/target
PKG=com.calvidex.wordgame
rm -rf "$T/aar" "$T/gen"; mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
RES=() PKGS=()
for aar in "$T"/aars/*/*.aar; do
  d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  out=$T/classes; [[ $aar == "$T"/aars/test/* ]] && out=$T/test-classes
  [[ -f $d/classes.jar ]] && (cd "$out" && jar xf "$d/classes.jar" && rm -rf META-INF)
  [[ -d $d/res ]] && RES+=(-S "$d/res") && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# aapt 1 knows <item type="id"> but not the newer <id name=".."/> short form
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  --custom-package $PKG -J "$T/gen" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)
rm -rf "$T/aars"   # copied afresh by every build, so no stale version lingers
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"

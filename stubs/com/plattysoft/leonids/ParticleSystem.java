// Small working replacement for the Leonids particle library (not served by the registry here),
// written from its one caller: one-shot bursts of image particles over the activity's content.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private float speedMin, speedMax;
    private final Random random = new Random();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    /** Speeds are in pixels per millisecond. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    /** Sends up to numParticles particles from the emitter's centre, each removed after timeToLive. */
    public void oneShot(View emitter, int numParticles) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] origin = new int[2], at = new int[2];
        parent.getLocationInWindow(origin);
        emitter.getLocationInWindow(at);
        float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableResId);
            // One ImageView per particle is added to the content view; Leonids instead draws every
            // particle in a single added view.
            parent.addView(particle, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(x);
            particle.setY(y);
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = (speedMin + random.nextFloat() * (speedMax - speedMin)) * timeToLive;
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * distance))
                    .translationYBy((float) (Math.sin(angle) * distance))
                    .setDuration(timeToLive)
                    .withEndAction(() -> parent.removeView(particle));
        }
    }
}

package com.king.kingchallenge.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.king.kingchallenge.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps track of the different kinds of sounds used and makes sure continuous sounds use correct
 * sound file etc.
 */
public final class SoundHandler {

    /**
     * The recognized sounds
     */
    public enum SoundType {
        /**
         * Background types loop and fade in; types with several resources pick one at random on
         * each play.
         */
        CORRECT_ANSWER(false, R.raw.kings_challenge_correct),
        WRONG_ANSWER(false, R.raw.kings_challenge_wrong),
        TIME_OUT_WARNING(false, R.raw.kings_challenge_time_out01),
        TIME_OUT(false, R.raw.kings_challenge_time_out_ring),
        BACKGROUND_1(true, R.raw.kings_challenge_music1),
        BACKGROUND_2(true, R.raw.kings_challenge_music2),
        BACKGROUND_3(true, R.raw.kings_challenge_music3),
        FANFARE(false, R.raw.kings_challenge_fanfare),
        BUTTON(false, R.raw.kings_challenge_button),
        AFTER_WRONG(false,
                R.raw.kings_challenge_vox_no_2,
                R.raw.kings_challenge_vox_uh_uh,
                R.raw.kings_challenge_vox_wrong_1,
                R.raw.kings_challenge_vox_wrong_2),
        AFTER_CORRECT(false,
                R.raw.delicious,
                R.raw.divine,
                R.raw.sugar_crush,
                R.raw.sweet,
                R.raw.tasty)
        ;

        private final boolean background;
        private final List<Integer> resources;

        /**
         * At least one resource must be given, since index 0 is always read. Arrays.asList gives a
         * fixed-size list over the varargs array.
         */
        SoundType(boolean background, Integer... resources) {
            this.background = background;
            this.resources = Arrays.asList(resources);
        }

    }


    /**
     * Single shared instance, so every caller shares the players and looping state below.
     */
    private final static SoundHandler instance = new SoundHandler();


    private final Random random = new Random();
    /**
     * At most one player per sound type; playing a type again fades out its previous player first.
     */
    private final Map<SoundType, MediaPlayer> mediaPlayers = new HashMap<>();
    /**
     * Null until the first background sound. Stopping a sound does not clear it, so it keeps
     * naming the last background sound requested.
     */
    private SoundType currentLoopingSound = null;
    /**
     * The player whose fade in may still be running; a fade task gives up as soon as this no
     * longer points at its own player.
     */
    private MediaPlayer fadeInPlayer = null;

    private SoundHandler() {
    }

    static public void playSound(Context context, SoundType st) {
        instance.playSound(st, context);
    }

    static public void stopSound(SoundType st) {
        instance.stopSoundPlaying(st);
    }

    /**
     * May name a background sound that has since been stopped.
     */
    static public SoundType lastLoopingSound() {
        return instance.currentLoopingSound;
    }

    private void playSound(SoundType soundType, Context context) {
        if (soundType == null) return;

        if (soundType.background) {
            // Replaying the running background sound is a no-op, so the music goes on without a
            // gap or a new random pick.
            if (currentLoopingSound == soundType && mediaPlayers.get(soundType) != null) {
                // The looping sound is already going on..
                return;
            }

            // Only one background sound plays at a time.
            if (currentLoopingSound != null) {
                // Stop the old looping sound
                stopSound(currentLoopingSound);
            }

            // This is the current looping sound
            currentLoopingSound = soundType;
        }

        // Find sound resource ID
        int index = 0;
        List<Integer> resources = soundType.resources;

        // Single-resource types always use index 0; otherwise the index is in 0..size-1.
        if (resources.size() > 1) {
            index = random.nextInt(resources.size());
        }

        // Stop any sound playing clashing with this one (if any)
        stopSoundPlaying(soundType);

        // Play it (using correct sound id)
        final MediaPlayer mediaPlayer = MediaPlayer.create(context, resources.get(index));

        if (soundType.background) {
            // For looping sounds, don't play at full volume, fade in over time
            mediaPlayer.setLooping(true);

            // Set before scheduling, because the first tick runs at once and must find its own
            // player here.
            fadeInPlayer = mediaPlayer;
            // Daemon timer, one per fade, cancelled by its own task.
            Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {

                private float volume = 0f;

                @Override
                public void run() {
                    if (mediaPlayer != fadeInPlayer) {
                        // fade in canceled, give up
                        timer.cancel();
                    } else {
                        // Steps of 0.1 every 100 ms reach full volume after about one second;
                        // float sums of 0.1f are inexact, hence the clamp below.
                        volume += 0.1f;

                        if (volume >= 1f) {
                            // Now playing at full volume, cancel this fade in
                            volume = 1f;
                            timer.cancel();
                        }

                        mediaPlayer.setVolume(volume, volume);
                    }
                }
            }, 0, 100);
        } else {
            // For other (short) sounds, just play at full volume
            mediaPlayer.setVolume(1f, 1f);
        }

        // Store MediaPlayer to be able to stop it when needed
        mediaPlayers.put(soundType, mediaPlayer);

        // Clean up when sound is done playing
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Looping players never complete, so background sounds are released only through
                // stopSoundPlaying.
                mediaPlayer.release();
                mediaPlayers.remove(soundType);
            }
        });

        // Started last, so cleanup is registered even for a sound that ends almost at once.
        mediaPlayer.start();
    }


    /**
     * No-op when nothing of that type is playing.
     */
    private void stopSoundPlaying(SoundType soundType) {
        final MediaPlayer mediaPlayer = mediaPlayers.get(soundType);

        if (mediaPlayer != null) {
            // Removed at once, so a new player of the same type can be stored while this one is
            // still fading out.
            mediaPlayers.remove(soundType);
            // The fade-out below releases the player, so its completion must not release it first
            mediaPlayer.setOnCompletionListener(null);

            // Make sure fade in is stopped if it's the one stopped
            if (fadeInPlayer == mediaPlayer) {
                // Ends the fade in at its next tick, so it no longer raises the volume while this
                // fade out lowers it.
                fadeInPlayer = null;
            }

            // Cancel any playing sound here, slowly by lowering volume
            Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {

                // Starts from 1, not from the volume a fade in had reached; about ten 100 ms steps
                // to silence.
                private float volume = 1f;

                @Override
                public void run() {
                    volume -= 0.1;

                    if (volume <= 0f) {
                        // Stop and release happen on the timer thread; nothing else holds this
                        // player, since it left the map above.
                        mediaPlayer.stop();
                        mediaPlayer.release();

                        timer.cancel();
                    } else {
                        mediaPlayer.setVolume(volume, volume);
                    }
                }
            }, 0, 100);
        }
    }
}

/*
 * Holds one MediaPlayer created from a sound resource and forwards start, stop and release to it;
 * once released, it cannot be reused.
 */
package com.velvanor.qul;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {
	MediaPlayer mpsound;
    Sound(Context context, int soundid) {
        mpsound = MediaPlayer.create(context, soundid);
    }
    
    public void startsound() {
        mpsound.start();
    }
    
    public void stopsound() {
        mpsound.stop();
    }
 
    public void release() {
        mpsound.release();
    }


}

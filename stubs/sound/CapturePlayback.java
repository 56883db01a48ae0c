/*
 * Stand-in for the outside sound playback class, which no registry serves. It has only the members
 * that AppInit calls: it opens a sound file with javax.sound.sampled and, on start, plays it to its
 * end through a JDK SourceDataLine on a thread of its own.
 */
package sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class CapturePlayback {
    AudioInputStream audioInputStream;
    public Thread playback = new Thread(this::play, "playback");

    public void createAudioInputStream(File file, boolean updateComponents) throws Exception {
        audioInputStream = AudioSystem.getAudioInputStream(file);
    }

    void play() {
        try (AudioInputStream in = audioInputStream;
             SourceDataLine line = AudioSystem.getSourceDataLine(in.getFormat())) {
            line.open(in.getFormat());
            line.start();
            byte[] buffer = new byte[line.getBufferSize()];
            for (int n; (n = in.read(buffer)) > 0; )
                line.write(buffer, 0, n);
            line.drain();
        } catch (Exception e) {
            System.out.println("Playback failed: " + e);
        }
    }
}

// Stand-in for the ijkplayer engine's tv.danmaku.ijk.media.player.IMediaPlayer (not the real
// library): the player interface the app's IjkPlayer widget hands to its listeners.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void start();

    void pause();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long msec);

    void release();
}

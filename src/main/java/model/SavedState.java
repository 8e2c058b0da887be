/*
 * Immutable snapshot of every value a paused game needs to pick up where it stopped, down to the
 * current streak. All fields are final, so saving a changed game means building a new instance.
 */
package model;

/**
 * The game's state, stored as JSON in the state row named alphabet while the game is paused.
 */
public final class SavedState {
    public final int level;
    public final int correctCount;
    public final int wrongCount;
    public final long startTime;
    public final String type;
    public final boolean finished;
    public final int streak;

    public SavedState(int level, int correctCount, int wrongCount, long startTime, String type, boolean finished, int streak) {
        this.level = level;
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
        this.startTime = startTime;
        this.type = type;
        this.finished = finished;
        this.streak = streak;
    }
}

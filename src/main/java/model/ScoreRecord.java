/*
 * Immutable row value holding one finished level's counts and the time it was recorded; it has no
 * behaviour, so whoever builds it decides which column goes into which field.
 */
package model;

/**
 * One row of the score table, as the upgrade backs it up: score is the level, name the type.
 */
public final class ScoreRecord {
    public final int score;
    public final int correctCount;
    public final int wrongCount;
    public final long timestamp;
    public final String name;

    public ScoreRecord(int score, int correctCount, int wrongCount, long timestamp, String name) {
        this.score = score;
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
        this.timestamp = timestamp;
        this.name = name;
    }
}

/*
 * Snapshot of a game state that can be serialized: the letter grid, the current and best scores,
 * and two word values, one as a String and one as a StringBuilder. It only stores and returns
 * these values, with one getter and setter per field.
 */
package com.galbevan.lettere;

import java.io.Serializable;

public class Stampa implements Serializable {
    private char[][] griglia;
    private String parola;
    private StringBuilder parola1;
    private int score;
    private int bestScore;

    /**
     * The constructor's arguments come in a different order from the field declarations. It keeps
     * the passed grid array and StringBuilder as references, so later changes by the caller show
     * through the getters.
     */
    public Stampa(char[][] griglia,int score,int bestScore,String parola,StringBuilder parola1){
        this.griglia=griglia;
        this.score = score;
        this.bestScore = bestScore;
        this.parola = parola;
        this.parola1 = parola1;

    }

    public char[][] getGriglia() {
        return griglia;
    }

    public void setGriglia(char[][] griglia) {
        this.griglia = griglia;
    }

    public String getParola() {
        return parola;
    }

    public void setParola(String parola) {
        this.parola = parola;
    }

    public StringBuilder getParola1() {
        return parola1;
    }

    public void setParola1(StringBuilder parola1) {
        this.parola1 = parola1;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }
}

/*
 * Runs a word-guessing game on a 5×5 letter grid. A move slides the letters toward one side, and
 * each pair of equal letters that meet in a row or column vanishes and uncovers that letter
 * wherever it is still hidden in the secret word. The constructor loads the word list from an
 * asset and starts a game through nuovaPartita. movimento is the turn: it calls scopri for each
 * vanished pair, then nuovaLettera if the grid changed, then finePartita or stampa. All methods
 * share the grid, the word and its reveal buffer, and stampa copies them into views that it finds
 * by resource name.
 */
package com.galbevan.lettere;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Scanner;

public class Gioco {

    /**
     * Side of the square grid. Every cell index k is split as row k / gg and column k % gg.
     */
    int gg = 5;
    int lettereRimosse;
    /**
     * Removals granted by togliLettera() and not yet used by a long-press.
     */
    int daTogliere;
    int score;
    int bestScore;
    String parola;
    /**
     * Same length as parola, with '_' for each letter still hidden.
     */
    StringBuilder parola1;
    char[][] griglia;
    ArrayList<String> parole = new ArrayList<>();
    LinearLayout layout;
    Random random = new Random();

    public Gioco(String file, LinearLayout layout) {
        this.layout = layout;
        // Words are whitespace-separated tokens, and a missing asset surfaces as an unchecked
        // exception.
        try (Scanner lettore = new Scanner(layout.getContext().getAssets().open(file))) {
            while (lettore.hasNext())
                parole.add(lettore.next());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        nuovaPartita();
    }

    void nuovaPartita() {
        parola = parole.get(random.nextInt(parole.size()));
        // For example, "CASA" becomes "____".
        parola1 = new StringBuilder(parola.replaceAll(".", "_"));
        griglia = new char[gg][gg];
        for (char[] riga : griglia)
            Arrays.fill(riga, ' ');
        lettereRimosse = 0;
        nuovaLettera();
        nuovaLettera();
        stampa();
    }

    public void movimento(int movimento) {
        String prima = Arrays.deepToString(griglia);
        //ruoto la griglia finche' il movimento e' verso sinistra, poi la rimetto com'era
        for (int giro = 0; giro < 4; giro++) {
            // Rows are pushed left only on the turn where giro == (6 - movimento) % 4. So 2 moves
            // left (giro 0), 0 moves right (giro 2, after a half turn), 1 moves down and 3 moves
            // up, and the four turns together restore the orientation.
            if (giro == (6 - movimento) % 4)
                for (char[] riga : griglia) {
                    // Removing spaces first lets letters with gaps between them meet, so "A A  "
                    // becomes "AA".
                    String lettere = new String(riga).replace(" ", "");
                    StringBuilder nuova = new StringBuilder();
                    for (int p = 0; p < lettere.length(); p++) {
                        char lettera = lettere.charAt(p);
                        // Pairs are matched from the left: "AAA" uncovers A once and leaves the
                        // row as "A    ".
                        if (p + 1 < lettere.length() && lettere.charAt(p + 1) == lettera) {
                            scopri(lettera);
                            p++;
                        } else
                            nuova.append(lettera);
                    }
                    for (int j = 0; j < gg; j++)
                        riga[j] = j < nuova.length() ? nuova.charAt(j) : ' ';
                }
            char[][] ruotata = new char[gg][gg];
            for (int i = 0; i < gg; i++)
                for (int j = 0; j < gg; j++)
                    ruotata[j][gg - 1 - i] = griglia[i][j];
            griglia = ruotata;
        }
        // A new letter is added only when comparing the grid before and after shows the move
        // changed something.
        if (!prima.equals(Arrays.deepToString(griglia)))
            nuovaLettera();
        // The win check runs before the blocked check, so uncovering the last letter wins even on
        // a full grid.
        if (parola1.toString().equals(parola))
            finePartita(true);
        else if (bloccata())
            finePartita(false);
        else
            stampa();
    }

    void scopri(char lettera) {
        for (int k = 0; k < parola.length(); k++)
            if (parola.charAt(k) == lettera && parola1.charAt(k) == '_') {
                parola1.setCharAt(k, lettera);
                score++;
            }
    }

    void nuovaLettera() {
        ArrayList<Integer> vuote = new ArrayList<>();
        for (int k = 0; k < gg * gg; k++)
            if (griglia[k / gg][k % gg] == ' ')
                vuote.add(k);
        // The list of empty cells must not be empty, because Random.nextInt rejects a bound of
        // zero.
        int k = vuote.get(random.nextInt(vuote.size()));
        // Half of the time the letter comes from the secret word; otherwise it comes from any
        // listed word.
        String fonte = random.nextBoolean() ? parola : parole.get(random.nextInt(parole.size()));
        griglia[k / gg][k % gg] = fonte.charAt(random.nextInt(fonte.length()));
    }

    boolean bloccata() {
        for (int i = 0; i < gg; i++)
            for (int j = 0; j < gg; j++)
                if (griglia[i][j] == ' ' || (i + 1 < gg && griglia[i][j] == griglia[i + 1][j]) || (j + 1 < gg && griglia[i][j] == griglia[i][j + 1]))
                    return false;
        return true;
    }

    public void finePartita(boolean vinta) {
        // For example, winning CASA with a score of 1 ends at 5.
        if (vinta)
            score += parola.length();
        // The best score is updated before a loss resets the score, so the lost round's points
        // still count toward it.
        bestScore = Math.max(bestScore, score);
        if (!vinta)
            score = 0;
        Toast.makeText(layout.getContext(), (vinta ? "Well done: " : "The word was: ") + parola, Toast.LENGTH_SHORT).show();
        nuovaPartita();
    }

    public void togliLettera() {
        daTogliere++;
        Toast.makeText(layout.getContext(), "Long-press a letter to remove it", Toast.LENGTH_SHORT).show();
    }

    public void togliLettera(String id) {
        if (daTogliere > 0) {
            // An id such as "btn03" holds the row and column digits at positions 3 and 4. Nothing
            // happens when no removal is pending.
            griglia[id.charAt(3) - '0'][id.charAt(4) - '0'] = ' ';
            daTogliere--;
            stampa();
        }
    }

    void stampa() {
        Stampa stampa = new Stampa(griglia, score, bestScore, parola, parola1);
        for (int k = 0; k < gg * gg; k++)
            vista("btn" + k / gg + k % gg).setText(String.valueOf(stampa.getGriglia()[k / gg][k % gg]).trim());
        // Only 17 slots exist, so letters after the 17th are not shown, and shorter words leave
        // the trailing slots blank.
        for (int k = 0; k < 17; k++)
            vista("txt" + k).setText(k < stampa.getParola1().length() ? String.valueOf(stampa.getParola1().charAt(k)) : "");
        vista("btn").setText("Score: " + stampa.getScore() + " Best: " + stampa.getBestScore());
    }

    TextView vista(String id) {
        // Resolves the view at run time from its resource name in the app package.
        return layout.findViewById(layout.getResources().getIdentifier(id, "id", "com.galbevan.lettere"));
    }
}

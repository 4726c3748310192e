/*
 * Drives the real activity under Robolectric and checks the game through its views and fields.
 * Helpers set up a known board, count the letters on screen and answer the help dialog. Each test
 * plays one scenario: start, swipe, letter removal, surrender, merge, or a win followed by a loss.
 */
package com.galbevan.lettere;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Field initializers run for each test, so every test starts with a new activity and game.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Gioco game = activity.game;

    /**
     * Overwrites the word, the reveal buffer and the rows without redrawing, so the views show the
     * old board until the game next calls stampa. Missing rows are blank, and each row needs 5
     * characters.
     */
    void partita(String parola, String parola1, String... righe) {
        game.parola = parola;
        game.parola1 = new StringBuilder(parola1);
        for (int i = 0; i < game.gg; i++)
            game.griglia[i] = (i < righe.length ? righe[i] : "     ").toCharArray();
    }

    int lettere() {
        int n = 0;
        // Each cell shows at most one character, so the sum of text lengths counts the letters.
        for (int k = 0; k < 25; k++)
            n += game.vista("btn" + k / 5 + k % 5).getText().length();
        return n;
    }

    void aiuto(int bottone) {
        activity.findViewById(R.id.btnHelp).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(bottone).performClick();
        // Idling the main looper runs the work posted by the dialog button before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void avvio() {
        assertEquals(2, lettere());
        String slot = "";
        for (int k = 0; k < 17; k++)
            slot += game.vista("txt" + k).getText();
        assertEquals(game.parola.replaceAll(".", "_"), slot);
    }

    @Test
    public void swipe() {
        partita("CASA", "____", "A    ");
        View griglia = activity.findViewById(R.id.griglia);
        griglia.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 190-pixel drag to the right moves the lone A from column 0 to column 4. The grid
        // changed, so a letter is added, which gives 2.
        griglia.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 10, 0));
        assertEquals("A", game.vista("btn04").getText().toString());
        assertEquals(2, lettere());
    }

    @Test
    public void aiutoTogliLettera() {
        partita("CASA", "____", "B    ");
        // The negative answer grants nothing, so the long-press leaves B in place.
        aiuto(AlertDialog.BUTTON_NEGATIVE);
        activity.findViewById(R.id.btn00).performLongClick();
        assertEquals('B', game.griglia[0][0]);
        aiuto(AlertDialog.BUTTON_POSITIVE);
        activity.findViewById(R.id.btn00).performLongClick();
        assertEquals(' ', game.griglia[0][0]);
        // After three accepted offers, the test expects the next help click to be refused with a
        // toast.
        aiuto(AlertDialog.BUTTON_POSITIVE);
        aiuto(AlertDialog.BUTTON_POSITIVE);
        activity.findViewById(R.id.btnHelp).performClick();
        assertEquals("You can't remove any more letters..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resa() {
        String parola = game.parola;
        // The test expects a click on the score button to end the round as a loss and start a new
        // game with 2 letters.
        activity.findViewById(R.id.btn).performClick();
        assertEquals("The word was: " + parola, ShadowToast.getTextOfLatestToast());
        assertEquals(2, lettere());
    }

    @Test
    public void movimento() {
        partita("CASA", "____", "A    ");
        // The A is already at the left edge, so the grid is unchanged, no letter is added and only
        // the A shows.
        game.movimento(2);
        assertEquals(1, lettere());
        partita("CASA", "____", "A A  ");
        // The two A's merge and uncover positions 1 and 3 of CASA for 2 points, and the emptied
        // grid receives one new letter.
        game.movimento(2);
        assertEquals("_A_A", game.parola1.toString());
        assertEquals(2, game.score);
        assertEquals(1, lettere());
    }

    @Test
    public void vittoriaPoiSconfitta() {
        partita("CASA", "CAS_", "A    ", "     ", "A    ");
        // Moving up merges the A's in rows 0 and 2 of column 0 and uncovers the last A. The score
        // becomes 1, plus 4 for the word, which gives 5.
        game.movimento(3);
        assertEquals("Well done: CASA", ShadowToast.getTextOfLatestToast());
        assertEquals(5, game.bestScore);
        // Each row is the previous one shifted left by one, so no neighbours are equal and no cell
        // is empty. The move changes nothing, and bloccata ends the game as a loss.
        partita("OCA", "___", "ABCDE", "BCDEA", "CDEAB", "DEABC", "EABCD");
        game.movimento(1);
        assertEquals("The word was: OCA", ShadowToast.getTextOfLatestToast());
        assertEquals(0, game.score);
        assertEquals(5, game.bestScore);
    }
}

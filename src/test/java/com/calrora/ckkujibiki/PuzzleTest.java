/*
 * Plays the number-grid stages through the stage list and the board. openStageList starts the app
 * and goes straight to book 0's stage list. play taps a stage and waits for the board to reach
 * status 0. fill reads each open cell's answer from gameCellsArray and enters it by tapping the
 * cell and then the egg for that digit. Progress is read from savesDictionary: a used time above 0
 * marks a cleared stage, and 0 an open one, as setUsedTime(0) opens stage 2. Other tests call
 * board methods directly to check the symmetry transforms, the best-time rule and the clock.
 */
package com.calrora.ckkujibiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.calrora.ckkujibikiunit.QuestionBookDictionary;
import com.calrora.ckkujibikiunit.SavesDictionary;
import com.calrora.ckkujibikiunit.SmallStageDictionary;
import com.calrora.custom.AlertUnitType0;
import com.calrora.page3.maingame.MainGameBackView;
import com.calrora.page3.maingame.MainGameViewController;

import org.junit.Test;

import java.lang.reflect.Field;

public class PuzzleTest extends AppTestBase {

	//stage list and puzzle controls on the 320x470 screen
	private static final float[][] STAGES = { { 65, 150 }, { 160, 150 }, { 255, 150 } };
	private static final float[] TIME_OUT = { 15, 21 };
	private static final float[] BACK = { 58, 396 };
	private static final float[] RESTART = { 160, 396 };
	private static final float[] CONTINUE_OR_NEXT = { 262, 396 };
	private static final float[] ALERT_OK = { 160, 306 };

	private MainGameViewController game() {
		return activity.mainViewController.mainGameViewController;
	}

	private MainGameBackView board() throws Exception {
		return field(game(), "mainGameBackView");
	}

	private SmallStageDictionary stage(int big, int small) {
		// Small stage small of book big in the saved progress; both indexes start at 0.
		return app.savesDictionary.scoreHistorysArrayList.get(big).smallStagesArrayList.get(small);
	}

	private void openStageList() throws Exception {
		start();
		// Goes to book 0's list directly rather than by taps; 500 ms lets the list come in.
		activity.mainViewController.goToStageSelectSmall((short) 0);
		idle(500);
	}

	private void play(int small) throws Exception {
		tap(STAGES[small]);
		// App status 3 is the puzzle page; 2500 ms lets the board reach playing status 0.
		assertEquals(3, app.getNowStatus());
		idle(2500);
		assertEquals(0, game().nowStatus);
	}

	private void tapCell(int index) {
		// Cells are 35.5 pixels square in 9 columns starting 36 pixels down, and each tap hits a
		// cell's centre. Example: index 10 is column 1, row 1, tapped at (53.25, 89.25).
		tap(new float[] { index % 9 * 35.5f + 17.75f, 36 + index / 9 * 35.5f + 17.75f });
	}

	private void tapEgg(int digit) {
		int i = digit - 1;
		// Eggs sit 34 pixels apart from x 21, odd digits at y 390 and even ones at 414. Example:
		// digit 4 is i 3, tapped at (123, 414).
		tap(new float[] { 21 + 34 * i, i % 2 == 0 ? 390 : 414 });
	}

	/** Fills every open cell with its answer; the last one gets wrongDigit first when above 0. */
	private void fill(int wrongDigit) throws Exception {
		// Element 0 of each cell is what the board holds, 0 when open, and element 1 is its
		// answer, taken from the board rather than solved.
		short[][] cells = board().gameCellsArray;
		// last ends as the highest open index, so it is entered after all the others and its
		// correct digit completes the board.
		int last = -1;
		for (int i = 0; i < cells.length; i++) {
			if (cells[i][0] == 0) {
				last = i;
			}
		}
		// Real time passes here, apart from the looper's simulated time; the stage's used time is
		// later asserted above 0.
		Thread.sleep(30);
		for (int i = 0; i < cells.length; i++) {
			if (cells[i][0] == 0 && i != last) {
				tapCell(i);
				tapEgg(cells[i][1]);
			}
		}
		tapCell(last);
		if (wrongDigit > 0) {
			// A wrong digit on the last cell does not finish the stage: the status stays 0 until
			// the correct egg follows.
			tapEgg(wrongDigit);
			assertEquals(0, game().nowStatus);
		}
		tapEgg(cells[last][1]);
	}

	private static void setField(Object object, String name, Object value) throws Exception {
		// Looks only at fields declared on the object's own class, unlike field in the base class,
		// which also searches superclasses.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}

	@Test
	public void theFirstStageClearsWithItsAnswerOnly() throws Exception {
		openStageList();
		play(0);
		short[][] cells = board().gameCellsArray;
		int lastOpen = 80;
		while (cells[lastOpen][0] != 0) {
			lastOpen--;
		}
		// Picks a digit other than the answer: answer % 9 + 1 maps 9 to 1 and any other a to a +
		// 1. Example: answer 5 gives 6.
		fill(cells[lastOpen][1] % 9 + 1);
		// Status 3 is cleared. Stage 0 has a used time, stage 1 is open but still at 0, and one of
		// the book's three stages is cleared, so the rate is 1/3.
		assertEquals(3, game().nowStatus);
		assertTrue(stage(0, 0).getUsedTime() > 0);
		assertEquals(0, stage(0, 1).getUsedTime(), 0);
		assertEquals(1 / 3f, app.savesDictionary.scoreHistorysArrayList.get(0).getClearRate(), 0.001f);

		tap(BACK);
		// Back from the cleared stage returns to the stage list, app status 2, with stage 1 now
		// open.
		assertEquals(2, app.getNowStatus());
		assertTrue(activity.mainViewController.stageSelectSmallViewController.isStageOpen((short) 1));
	}

	@Test
	public void clearingABooksLastStageOpensTheNextBigStageWithTheAlert() throws Exception {
		openStageList();
		// A used time of 0 opens stage 2 without clearing stages 0 and 1.
		stage(0, 2).setUsedTime(0);
		play(2);
		fill(0);
		// Book 1's clear rate stays 0. After 2100 ms the unlock alert shows over the cleared
		// board, and OK hides it while the status stays 3.
		assertEquals(0, app.savesDictionary.scoreHistorysArrayList.get(1).getClearRate(), 0);
		AlertUnitType0 alert = field(game(), "alertUnitType0");
		idle(2100);
		assertFalse(alert.hidden);
		tap(ALERT_OK);
		assertTrue(alert.hidden);
		assertEquals(3, game().nowStatus);
	}

	/** Clears the book's last stage, then leaves the app after the given time. */
	private void leaveAfterClearingTheBook(int millis) throws Exception {
		openStageList();
		stage(0, 2).setUsedTime(0);
		play(2);
		fill(0);
		// millis chooses when the activity is destroyed during the unlock: 500 before its sound,
		// 1500 before its alert. The 2100 ms idle then runs what was left pending.
		idle(millis);
		controller.pause().stop().destroy();
		idle(2100);
	}

	@Test
	public void leavingTheAppBeforeTheUnlockSoundCrashesNothing() throws Exception {
		leaveAfterClearingTheBook(500);
	}

	@Test
	public void leavingTheAppBeforeTheUnlockAlertCrashesNothing() throws Exception {
		leaveAfterClearingTheBook(1500);
	}

	@Test
	public void timeOutThenContinueRestartAndBack() throws Exception {
		openStageList();
		play(0);
		tap(TIME_OUT);
		// TIME_OUT pauses the board at status 1.
		assertEquals(1, game().nowStatus);
		//buttons answer once the pause screen has faded in
		idle(600);
		tap(CONTINUE_OR_NEXT);
		assertEquals(0, game().nowStatus);
		idle(600);

		tap(TIME_OUT);
		idle(600);
		tap(RESTART);
		// Restart puts the board at -3, and it is back at 0 after 2500 ms.
		assertEquals(-3, game().nowStatus);
		idle(2500);
		assertEquals(0, game().nowStatus);

		tap(TIME_OUT);
		idle(600);
		tap(BACK);
		assertEquals(2, app.getNowStatus());
		// Back returns the app to the stage list and parks the board at -1000.
		assertEquals(-1000, game().nowStatus);
	}

	@Test
	public void nextGoesOnToTheStageJustOpened() throws Exception {
		openStageList();
		play(0);
		fill(0);
		tap(CONTINUE_OR_NEXT);
		// After a clear the same button acts as Next, restarting the board at -3 on small stage 1.
		assertEquals(-3, game().nowStatus);
		assertEquals(1, game().selecteSmallIndex);
	}

	@Test
	public void progressSurvivesANewStartOfTheApp() throws Exception {
		openStageList();
		play(0);
		fill(0);
		SavesDictionary before = app.savesDictionary;
		controller.pause().stop().destroy();

		start();
		// A new savesDictionary holding the same used time shows the progress was read back rather
		// than kept in memory.
		assertNotSame(before, app.savesDictionary);
		assertEquals(stage(0, 0).getUsedTime(), before.scoreHistorysArrayList.get(0).smallStagesArrayList.get(0).getUsedTime(), 0);
		activity.mainViewController.goToStageSelectSmall((short) 0);
		// Clearing stage 0 opens only stage 1; stage 2 stays locked.
		assertTrue(activity.mainViewController.stageSelectSmallViewController.isStageOpen((short) 1));
		assertFalse(activity.mainViewController.stageSelectSmallViewController.isStageOpen((short) 2));
	}

	@Test
	public void aLockedStageCannotBeChosen() throws Exception {
		openStageList();
		tap(STAGES[1]);
		// In a fresh save stage 1 is locked, and so is book 1's stage 0, so both taps leave the
		// app at status 2.
		assertEquals(2, app.getNowStatus());
		activity.mainViewController.goToStageSelectSmall((short) 1);
		idle(500);
		tap(STAGES[0]);
		assertEquals(2, app.getNowStatus());
	}

	@Test
	public void everySymmetryKeepsAValidGridWithItsMaskOnTheSameCells() throws Exception {
		start();
		MainGameBackView board = board();
		StringBuilder indexes = new StringBuilder();
		for (int i = 0; i < 81; i++) {
			// Each of the 81 positions gets its own character, so running a transform on this
			// string shows where each cell came from.
			indexes.append((char) (0x100 + i));
		}
		for (int book = 0; book < app.questionsBooksArrayList.size(); book++) {
			for (QuestionBookDictionary question : app.questionsBooksArrayList.get(book).questionsBookArrayList) {
				// All 8 transform types are checked on every question of every book.
				for (short type = 0; type < 8; type++) {
					String content = board.getRandomContentString(question.getContent(), type);
					String block = board.getRandomBlockString(question.getBlock(), type);
					String moved = board.getRandomContentString(indexes.toString(), type);
					for (int p = 0; p < 81; p++) {
						// The cell now at p came from index from, so the content and the block
						// must both carry that original's characters: the mask moves with the
						// numbers.
						int from = moved.charAt(p) - 0x100;
						assertEquals(question.getContent().charAt(from), content.charAt(p));
						assertEquals(question.getBlock().charAt(from), block.charAt(p));
					}
					for (int k = 0; k < 9; k++) {
						int rows = 0, columns = 0, boxes = 0;
						for (int j = 0; j < 9; j++) {
							// Each row, column and box sets bit d for each digit d in it. 0x3fe is
							// bits 1 to 9, reached only when 1 to 9 each appear and no 0 does. For
							// box k the cell row is k / 3 * 3 + j / 3 and the column k % 3 * 3 + j
							// % 3; example: k 4, j 5 is row 4, column 5.
							rows |= 1 << (content.charAt(k * 9 + j) - '0');
							columns |= 1 << (content.charAt(j * 9 + k) - '0');
							boxes |= 1 << (content.charAt((k / 3 * 3 + j / 3) * 9 + k % 3 * 3 + j % 3) - '0');
						}
						assertEquals(0x3fe, rows);
						assertEquals(0x3fe, columns);
						assertEquals(0x3fe, boxes);
					}
				}
			}
		}
	}

	@Test
	public void aBestTimeIsReplacedOnlyByAFasterOne() throws Exception {
		start();
		MainGameBackView board = board();
		// With a saved best of 5, a used time of 6000 keeps 5 and 4000 replaces it with 4, so
		// milliseconds are compared against whole seconds.
		board.smallStageDictionary = new SmallStageDictionary(5);
		setField(board, "usedTimeLongInt", 6000L);
		assertFalse(board.checkSmallStageNewScore());
		assertEquals(5, board.smallStageDictionary.getUsedTime(), 0);
		setField(board, "usedTimeLongInt", 4000L);
		assertTrue(board.checkSmallStageNewScore());
		assertEquals(4, board.smallStageDictionary.getUsedTime(), 0);
	}

	@Test
	public void theClockFailsTheStageAtOneHour() throws Exception {
		openStageList();
		play(0);
		// One millisecond short of 3600000, one hour; Thread.sleep lets real time pass before the
		// frames run in idle, and the board is then at status 2, failed.
		setField(board(), "usedTimeLongInt", 3600000L - 1);
		Thread.sleep(5);
		idle(100);
		assertEquals(2, game().nowStatus);
	}
}

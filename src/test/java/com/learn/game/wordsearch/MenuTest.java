/*
 * Checks the menu screens: the home screen's three buttons, the word search menu's buttons and
 * license dialog, the category list rows with their best time and score, and the colour picker
 * dialog. Navigation is checked through the intent each click started, read from the activity's
 * shadow. Dialogs are checked through the latest dialog Robolectric recorded.
 */
package com.learn.game.wordsearch;

import static com.learn.game.wordsearch.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.GameHelper;
import com.utils.HSVColorPickerDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static String targetOf(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void homeOpensBothGamesAndTheStoreSearch() {
		HomeActivity home = firstLaunch();
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.layout_addview).getParent();
		// The buttons are children of layout_addview's parent: 0 opens the word search menu, 1
		// opens DogWord and 2 starts a store search.
		buttons.getChildAt(0).performClick();
		assertEquals(WordSearchHome.class.getName(), targetOf(nextStarted(home)));
		buttons.getChildAt(1).performClick();
		assertEquals(DogWord.class.getName(), targetOf(nextStarted(home)));
		buttons.getChildAt(2).performClick();
		Intent store = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=sample studio", store.getData().toString());
		// Starting the store search leaves the home screen open.
		assertFalse(home.isFinishing());
	}

	@Test
	public void theGameMenuOpensItsScreensQuickPlayAndTheLicense() {
		freshApp();
		WordSearchHome menu = Robolectric.buildActivity(WordSearchHome.class).setup().get();
		// With a freshly reset database, quick play starts nothing. Once firstLaunch has stored
		// the categories, the same button starts a game.
		menu.findViewById(R.id.quickPlyBtn).performClick();
		assertNull(nextStarted(menu));

		// firstLaunch resets the database instance and stores the data again while this menu
		// activity stays in use.
		firstLaunch();
		menu.findViewById(R.id.btn_category).performClick();
		assertEquals(CategoryActivity.class.getName(), targetOf(nextStarted(menu)));
		menu.findViewById(R.id.settingsButton).performClick();
		assertEquals(SettingsActivity.class.getName(), targetOf(nextStarted(menu)));
		menu.findViewById(R.id.quickPlyBtn).performClick();
		Intent game = nextStarted(menu);
		assertEquals(WordSearchActivity.class.getName(), targetOf(game));
		// Quick play may pick any stored category, so the loop only checks that the intent's name
		// and colour match one stored pair.
		boolean stored = false;
		for (CategoryRecord category : (List<CategoryRecord>) GameHelper.getCategories(menu)) {
			stored |= category.categoryName.equals(game.getStringExtra("key_category"))
					&& category.colorHex.equals(game.getStringExtra("key_color"));
		}
		assertTrue(stored);

		// The license dialog is the latest alert dialog; its title and message are read through
		// its shadow.
		menu.onClickInfo(null);
		ShadowAlertDialog license = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("License", license.getTitle().toString());
		assertEquals(menu.getString(R.string.license_text), license.getMessage().toString());
	}

	@Test
	public void categoryRowsShowTheirRecordAndOpenTheirGame() {
		firstLaunch();
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// First launch stores eight categories. Row 1 is BIRDS; with no best time or score yet,
		// both show "-", and the row uses the first list background resource.
		assertEquals(8, list.getAdapter().getCount());
		assertTrue(list.getChildCount() > 1);
		View row = list.getChildAt(1);
		assertEquals("BIRDS", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
		assertEquals("-", ((TextView) row.findViewById(R.id.timeView)).getText().toString());
		assertEquals("-", ((TextView) row.findViewById(R.id.scoreView)).getText().toString());
		assertEquals(R.drawable.category_list_bg_1, shadowOf(row.getBackground()).getCreatedFromResId());

		// Clicking a row starts the game for a result with request code 10, carrying the
		// category's name and colour.
		row.performClick();
		ShadowActivity.IntentForResult game = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(10, game.requestCode);
		assertEquals("BIRDS", game.intent.getStringExtra("key_category"));
		assertEquals("#af1f90", game.intent.getStringExtra("key_color"));

		// A stored time of 125 s and score of 800 appear once a result for the game arrives and
		// the looper runs. 125 s shows as 2:05, that is 2 minutes and 5 seconds.
		GameHelper.updateCategoryTime(activity, "BIRDS", 125);
		GameHelper.updateCategoryScore(activity, "BIRDS", 800);
		shadowOf(activity).receiveResult(game.intent, 0, null);
		idle();
		row = list.getChildAt(1);
		assertEquals("2:05", ((TextView) row.findViewById(R.id.timeView)).getText().toString());
		assertEquals("800", ((TextView) row.findViewById(R.id.scoreView)).getText().toString());
	}

	@Test
	public void thePickedColourIsKeptOnOkOnlyAsColourAndHex() {
		// No firstLaunch here, since only the colour picker dialog is exercised.
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		activity.onClickColorPick(null);
		HSVColorPickerDialog picker = (HSVColorPickerDialog) ShadowDialog.getLatestDialog();
		idle();
		View wheel = picker.findViewById(R.id.my_edit_text_1);
		// A touch at the wheel's left edge at mid height selects a colour. Cancel then leaves the
		// default 0xFF4488CC and its hex text unchanged.
		touch(wheel, MotionEvent.ACTION_DOWN, 0, wheel.getHeight() / 2f);
		picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0xFF4488CC, activity.defaultColor);
		assertEquals("#4488CC", activity.hexColor);

		activity.onClickColorPick(null);
		picker = (HSVColorPickerDialog) ShadowDialog.getLatestDialog();
		idle();
		assertNotNull(picker.findViewById(R.id.my_button_1));
		wheel = picker.findViewById(R.id.my_edit_text_1);
		touch(wheel, MotionEvent.ACTION_DOWN, 0, wheel.getHeight() / 2f);
		// The same touch followed by OK replaces the colour. hexColor is its low 24 bits as six
		// upper-case hex digits after '#'.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNotEquals(0xFF4488CC, activity.defaultColor);
		assertEquals(String.format("#%06X", activity.defaultColor & 0xFFFFFF), activity.hexColor);

		// The wheel's drawn centre has no saturation: a grey.
		activity.onClickColorPick(null);
		picker = (HSVColorPickerDialog) ShadowDialog.getLatestDialog();
		idle();
		wheel = picker.findViewById(R.id.my_edit_text_1);
		touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// A grey has equal red, green and blue pairs, so repeating the first pair three times must
		// give the whole hex.
		String grey = activity.hexColor.substring(1, 3);
		assertEquals("#" + grey + grey + grey, activity.hexColor);

		// The listener alone also writes the hex: 0xFF0000FF loses its alpha and becomes #0000FF.
		new ColorSelectListener(activity).onColorChanged(0xFF0000FF);
		assertEquals("#0000FF", activity.hexColor);
	}
}

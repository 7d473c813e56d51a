/*
 * Prepares each test. A CmsStub starts on port 0 with a temporary image folder, and veldadex.cms
 * points at the port it reports. Helper's statics are set, ANDROID_ID is fixed, and the tables are
 * filled with branch 7, its three categories and seven products, plus one category and product of
 * branch 8. Tests then launch VeldaDex and work its views through view, text, click, idle and
 * waitFor.
 */
package nl.veldadex.kid_189;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.CmsStub;

/** The app as it runs: its database filled the way the CMS update fills it, the CMS stand-in running, VeldaDex launched. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** Code 1234 hashed three times by AllYouCanEat_Admin's loop. */
	static final String HASHED_CODE = "076e68958bc59f98dbdba41f3ab02c48";

	protected CmsStub cms;
	protected Path images;
	protected ActivityController<VeldaDex> controller;
	protected VeldaDex activity;

	@Before
	public void startCmsAndFillDatabase() throws Exception {
		images = Files.createTempDirectory("cms-images");
		cms = new CmsStub(0, images);
		// Helper.getCmsUrl reads this property, so URLs built from it reach the stub.
		System.setProperty("veldadex.cms", "http://localhost:" + cms.port() + "/app.php?kid=189");
		Helper.CUSTOMER_ID = 189;
		Helper.LANGUAGE = Helper.LANGUAGE_DUTCH;
		Helper.PRODUCTION_MODE = true;
		MenuTab_AllYouCanEat.reset = false;
		Helper.setContext(RuntimeEnvironment.getApplication());
		// A fixed ANDROID_ID makes MD5Hashing.deviceId, the order's uid, the same every run.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// sql opens the file with OPEN_READWRITE only, which does not create it, so this must run
		// first.
		DatabaseManager.existsSQLiteTable("vestigingen"); // creates the schema
		// HASHED_CODE goes into beschrijving, and averageTakeAwayTime is 90, where MenuTabTest
		// expects the next round's countdown to read 1:29.
		sql("INSERT INTO vestigingen VALUES (7, ?, 3, 90)", HASHED_CODE);
		sql("INSERT INTO artikelgroepen VALUES (1, 'G1', 'Sushi', 7, 1), (2, 'G2', 'Soep', 7, 2),"
				+ " (3, 'G3', 'Dessert', 7, 3), (4, 'G4', 'Elders', 8, 0)");
		// A2 is inserted before A1, yet the menu lists A1 first by volgorde; only A1 names an
		// image.
		sql("INSERT INTO artikelen VALUES ('A2', '', 'Tonijn', 'Rauwe tonijn', 'G1', 2),"
				+ " ('A1', 'zalm_groot.png', 'Zalm', 'Gegrilde zalm', 'G1', 1), ('A3', '', 'Ebi', 'Garnaal', 'G1', 3),"
				+ " ('B1', '', 'Miso', 'Misosoep', 'G2', 1), ('B2', '', 'Tom Yum', 'Pittige soep', 'G2', 2),"
				+ " ('C1', '', 'IJs', 'Groene thee ijs', 'G3', 1), ('C2', '', 'Mochi', 'Rijstcake', 'G3', 2),"
				+ " ('D1', '', 'Anders', 'Van een ander filiaal', 'G4', 1)");
		DatabaseManager.setSettingsAppValue1("3", "tablet", "persons");
		DatabaseManager.setSettingsAppValue1("12", "tablet", "table");
	}

	@After
	public void stopCountdownAndCms() throws InterruptedException {
		if (activity != null) {
			// Ends the round countdown's threads before the next test's database is in use.
			DatabaseManager.setSettingsAppValue1("0", "tablet", "counter");
			// Waits a little over one second for the countdown to see the 0.
			Thread.sleep(1100);
		}
		cms.stop();
	}

	/** Runs SQL on the app's database as the CMS update does. */
	protected static void sql(String statement, Object... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath(DatabaseManager.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(statement, args);
		db.close();
	}

	protected VeldaDex launch() {
		controller = Robolectric.buildActivity(VeldaDex.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 250 rounds of 20 ms give the five seconds; on timeout it just returns, leaving the
		// caller's assert to fail.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		idle();
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(int id) {
		// The unchecked cast lets a caller assign the result to any View type; a wrong type fails
		// at that assignment.
		return (T) activity.findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected void click(int id) {
		view(id).performClick();
		idle();
	}
}

/*
 * Checks the Testing package's colour and string check, timing logger and text report upload with
 * PRODUCTION_MODE off, reading results from ShadowLog or a CmsStub's posts.
 */
package nl.veldadex.kid_189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import Testing.Test_TextAll;
import Testing.Test_ColorsAndStrings;
import Testing.TimeExecutionLogging;
import nl.veldadex.kid_189.Text.TextGeneral;
import stubs.CmsStub;

public class DeveloperChecksTest extends AppTestBase {
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.type + " " + item.msg);
		return messages;
	}

	/** Outside production mode the colours are checked and the result logged; in it, nothing. */
	@Test
	public void colourCheckLogsOnlyOutsideProductionMode() {
		launch();
		Test_ColorsAndStrings.checkAll();
		// Nothing under VeldaDex, Helper's tag, while PRODUCTION_MODE is still on from
		// AppTestBase.
		assertEquals(Collections.emptyList(), logged("VeldaDex"));
		Helper.PRODUCTION_MODE = false;
		assertTrue(Test_ColorsAndStrings.checkColorsXml());
		Test_ColorsAndStrings.checkAll();
		assertEquals(List.of(Log.DEBUG + " Strings.xml passed.", Log.DEBUG + " Colors_mystyle.xml passed."), logged("VeldaDex"));
	}

	@Test
	public void executionTimeIsLoggedAtItsPriorityAndTag() {
		Helper.PRODUCTION_MODE = false;
		TimeExecutionLogging timing = new TimeExecutionLogging(TimeExecutionLogging.WARN);
		timing.logExecution("Menu", "build ");
		timing.logExecution("order ");
		assertTrue(logged("Menu").get(0).matches(Log.WARN + " build time in ms: \\d+"));
		// Without a tag the message goes under the logger's default tag.
		assertTrue(logged("time execution logging").get(0).matches(Log.WARN + " order time in ms: \\d+"));
	}

	@Test
	public void textCheckRunsAndTheReportIsPosted() throws Exception {
		Helper.PRODUCTION_MODE = false;
		new Test_TextAll();
		TextGeneral.allTextReport = "Menu|title ontbreekt";
		// A second stub on port 80 takes the report; it stops even if the post throws.
		CmsStub reports = new CmsStub(80, images);
		try {
			// Called directly on this thread, so the post is done before the assert.
			new Test_TextAll.AsyncTaskSendReport().doInBackground();
		} finally {
			reports.stop();
		}
		assertEquals(List.of(Collections.singletonMap("report", "Menu|title ontbreekt")), reports.posts);
	}
}

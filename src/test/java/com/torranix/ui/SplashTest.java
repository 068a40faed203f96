/*
 * Launches the app online or offline, with or without a server fault, and checks the splash. With
 * data it gives way to MainScreen between 3.5 and 5.5 seconds, with one menu entry per category.
 * On failure it shows a hint, and the launcher finishes between 5 and 6.5 seconds.
 */
package com.torranix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashTest extends AppTest {

	@Test
	public void opensTheMainScreenWithTheCatalogueAfterFourSeconds() throws Exception {
		Device device = launch(true, null);
		device.run(3.5f);
		assertTrue(device.screen() instanceof WelcomeScreen);
		device.run(2);
		assertTrue(device.screen() instanceof MainScreen);
		String[] titles = {"热门推荐", "电影", "纪录片·自然与人文地理探索系列", "少儿"};
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], text(device, "menu-" + i));
		assertNull(device.screen().findActor("menu-4"));
	}

	@Test
	public void aFailureShowsItsHintAndClosesTheApp() throws Exception {
		// Each row is network state, fault and expected hint; the empty and error faults share one
		// hint, and text has its own.
		String[][] cases = {{"on", "empty", "网络请求数据失败"}, {"off", null, "网络未连接"}, {"on", "error", "网络请求数据失败"},
				{"on", "text", "网络解析数据错误"}};
		for (String[] failure : cases) {
			Device device = launch(failure[0].equals("on"), failure[1]);
			device.run(2);
			WelcomeScreen splash = (WelcomeScreen) device.screen();
			assertTrue(splash.loadFailed);
			assertEquals(failure[2], Device.field(splash.hintBox, "text"));
			device.run(3);
			assertFalse(device.launcher.isFinishing());
			device.run(1.5f);
			assertTrue(device.launcher.isFinishing());
		}
	}
}

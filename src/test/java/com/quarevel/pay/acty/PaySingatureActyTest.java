package com.quarevel.pay.acty;

import static org.junit.Assert.assertNotNull;

import com.quarevel.pay.R;
import com.quarevel.pay.logcat.LogcatManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PaySingatureActy, started, shows the signature screen (acty_collection). */
@RunWith(RobolectricTestRunner.class)
public class PaySingatureActyTest {
	@After
	public void tearDown() throws Exception {
		java.lang.reflect.Field instance = LogcatManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void showsTheSignatureScreen() {
		PaySingatureActy screen = Robolectric.buildActivity(PaySingatureActy.class).setup().get();
		assertNotNull(screen.findViewById(R.id.sig_iv));
	}
}

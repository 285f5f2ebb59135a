package com.quarevel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 打包的资源保留第一次提交中R$*.java记录的ID */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

	@Test
	public void packagedLayoutKeepsRecordedIdsAndInflates() {
		assertEquals(0x7f030034, R.layout.acty_user_login);
		assertEquals(2131427728, R.id.login_btn);
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("acty_user_login", context.getResources().getResourceEntryName(0x7f030034));
		View root = LayoutInflater.from(context).inflate(R.layout.acty_user_login, null);
		assertTrue(root.findViewById(2131427728) instanceof Button);
	}
}

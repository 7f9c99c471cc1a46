/*
 * Checks how the HTTP layer reports results through HttpHandler. Each test records every message
 * passed to the handler's result hook, then compares their what codes in arrival order.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.KSSupportHttp;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetUserLoginInfoBean;
import com.zalrino.yunanjia.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HttpTest extends AppTestBase {
	private List<Message> answers;

	/**
	 * Runs before every test. The envelope test calls it again after logging in, so its list
	 * starts after the login traffic.
	 */
	@Before
	public void record() {
		answers = recordAnswers();
	}

	/**
	 * Waits for at least count messages, then returns every recorded code rather than only the
	 * first count, so an extra message breaks the string comparison.
	 */
	private List<Integer> whats(final int count) throws Exception {
		waitFor(() -> answers.size() >= count);
		List<Integer> whats = new ArrayList<Integer>();
		for (Message m : answers)
			whats.add(m.what);
		return whats;
	}

	@Test
	public void aRefusalSendsItsMessageThenItsCode() throws Exception {
		KSHttpAction.Login(USER, MD5Util.ToMD5("wrong"));
		// A refused login yields three messages in order: 0, then 4 carrying the server's text,
		// then 20 carrying the numeric code 2001.
		assertEquals("[0, 4, 20]", whats(3).toString());
		assertEquals("用户名或密码错误", answers.get(1).getData().getString("Data"));
		assertEquals(2001, answers.get(2).getData().getInt("Data"));
	}

	@Test
	public void aFailedTransferSends3() throws Exception {
		new KSSupportHttp().SendHttp("", "api/none", 99, false, String.class);
		assertEquals("[0, 3]", whats(2).toString());
	}

	@Test
	public void anEnvelopedCallWithTheStoredCodeAnswersItsBean() throws Exception {
		login(USER, PASSWORD);
		record();
		KSHttpAction.GetUserLoginInfo();
		waitFor(() -> answers.stream().anyMatch(m -> m.what == HttpHandler.KSHTTP_GET_USER_LOGIN_INFO));
		Message answer = answers.stream().filter(m -> m.what == HttpHandler.KSHTTP_GET_USER_LOGIN_INFO).findFirst().get();
		GetUserLoginInfoBean info = (GetUserLoginInfoBean) answer.getData().getSerializable("Data");
		assertEquals("127.0.0.1", info.getLoginIP());
	}
}

/*
 * Sends alerts through FirstGovAlert to a GreenMail SMTP server and checks what arrives, and
 * checks that a failed send ends in printed output rather than an exception. The mocked session
 * and request play the error page: the session gives the message, and the request's headers and
 * remote host fill the report body. errorPage prepares both before each test.
 */
package NormeTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/********************************************************************************************************************************************************
 *	FirstGovAlert Tests
 *	GreenMail's SMTP server on its loopback test port stands for the mail server, and mail.smtp.port points JavaMail at it
 * *********************************************************************************************************************************************************
 */
class FirstGovAlertTest {

	private static final String TRACE = "java.lang.ArithmeticException: / by zero";
	private HttpSession session = mock(HttpSession.class);
	private HttpServletRequest request = mock(HttpServletRequest.class);

	@BeforeEach
	void errorPage() {
		// Points mail.smtp.port at GreenMail's test port; mailFailureIsPrintedNotThrown starts no
		// server there, so its send fails.
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
		when(session.getAttribute("error")).thenReturn("Division failed");
		// Each header comes back as its own name in brackets, so the body shows which header fills
		// each line, e.g. getHeader("user-agent") gives [user-agent], which is expected after User
		// Browser.
		when(request.getHeader(anyString())).thenAnswer(call -> "[" + call.getArgument(0) + "]");
		when(request.getRemoteHost()).thenReturn("user.host.example");
	}

	@Test
	void mailsTheReportToAllThreePointsOfContact() throws Exception {
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		try {
			new FirstGovAlert(TRACE, "a=1&b=2", session, request).sendAlert();
			// Without an ID, the report is expected to carry affiliate ID 2.
			assertReport(greenMail, "2");
			// Clears the first alert's three messages so the second check again counts exactly
			// three.
			greenMail.purgeEmailFromAllMailboxes();
			new FirstGovAlert(TRACE, "a=1&b=2", session, request, "7").sendAlert();
			assertReport(greenMail, "7");
		} finally {
			greenMail.stop();
		}
	}

	private void assertReport(GreenMail greenMail, String id) throws Exception {
		MimeMessage[] received = greenMail.getReceivedMessages();
		// GreenMail keeps one message per recipient mailbox, so three addresses on the To line
		// give three messages.
		assertEquals(3, received.length);
		for (MimeMessage message : received) {
			assertEquals("[contact.one@mail.example, contact.two@agency.example, contact.three@agency.example]",
					Arrays.toString(message.getRecipients(Message.RecipientType.TO)));
			assertEquals("Exception: " + TRACE, message.getSubject());
			String body = GreenMailUtil.getBody(message);
			// Date/Time is matched only up to its label because its value is not fixed by this
			// test.
			for (String line : new String[] {"Message: Division failed", "StackTrace: " + TRACE, "QueryString: a=1&b=2",
					"Host: [Host]", "User Host IP: user.host.example", "User Browser: [user-agent]", "Referring URL: [Referer]",
					"Accept: [Accept]", "Accept-Encoding: [Accept-Encoding]", "Connection: [Connection]",
					"Content-Length: [Content-Length]", "Content-Type: [Content-Type]", "Cookie: [Cookie]",
					"Affiliate ID: " + id, "Date/Time: "})
				assertTrue(body.contains(line), line + " missing from\n" + body);
		}
	}

	@Test
	void mailFailureIsPrintedNotThrown() {
		PrintStream stderr = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			new FirstGovAlert(TRACE, "a=1", session, request).sendAlert();
		} finally {
			// Restoring stderr in finally keeps later output visible even if sendAlert throws.
			System.setErr(stderr);
		}
		assertTrue(printed.toString().startsWith("Error at error.jsp at "), printed.toString());
	}
}

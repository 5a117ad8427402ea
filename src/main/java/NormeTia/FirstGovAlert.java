package NormeTia;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/********************************************************************************************************************************************************
 *	First Gov Method of Alerting       FirstGovAlert
 *	A buffer is used to create a string variable of the Stack Trace from
 *	the data passed.  This includes the query string (data posted)
 *	from the user.  This stack trace is sent by e-mail to the Points of contact
 * *********************************************************************************************************************************************************
 */
public class FirstGovAlert {

	private String thrownException = null;
	private String queryString = null;
	private HttpSession session = null;
	private HttpServletRequest request = null;
	private String idString = null;
	//Points of contact email addresses
	private static final String POC1 = "contact.one@mail.example";
	private static final String POC2 = "contact.two@agency.example";
	private static final String POC3 = "contact.three@agency.example";
	/********************************************************************************************************************************************************
	 *	Constructor
	 * *********************************************************************************************************************************************************
	 */
	public FirstGovAlert(String exception,String queryString,HttpSession sess,HttpServletRequest req,String idString) {
		this.thrownException = exception;
		this.queryString = queryString;
		this.session = sess;
		this.request = req;
		this.idString = idString;
	}

	/********************************************************************************************************************************************************
	 *	Constructor using the default affiliate ID
	 * *********************************************************************************************************************************************************
	 */
	public FirstGovAlert(String exception,String queryString,HttpSession sess,HttpServletRequest req) {
		this.thrownException = exception;
		this.queryString = queryString;
		this.session = sess;
		this.request = req;
		// Fixed affiliate ID used when the caller passes none.
		this.idString = "2";
	}

	/********************************************************************************************************************************************************
	 *	Emails the Stack Trace and request details to the points of contact
	 * *********************************************************************************************************************************************************
	 */
	public void sendAlert(){
// session and request are used outside the try, so a null for either throws from sendAlert instead
// of being caught below.
StringBuffer buffer = new StringBuffer(2048);
// If the attribute is missing, or a header further down is missing, the text "null" goes into the
// body instead of a value.
buffer.append("Message: " + session.getAttribute("error") +"\r");
// Lines are separated by a carriage return alone, not CRLF.
buffer.append("StackTrace: " + thrownException +"\r");
buffer.append("QueryString: " + queryString +"\r");
buffer.append("Host: " + request.getHeader("Host")+"\r");
buffer.append("User Host IP: " + request.getRemoteHost()+"\r");
buffer.append("User Browser: " + request.getHeader("user-agent")+"\r");
buffer.append("Referring URL: " + request.getHeader("Referer")+"\r");
buffer.append("Accept: " + request.getHeader("Accept")+"\r");
buffer.append("Accept-Encoding: " + request.getHeader("Accept-Encoding")+"\r");
buffer.append("Connection: " + request.getHeader("Connection") +"\r");
buffer.append("Content-Length: " + request.getHeader("Content-Length")+"\r");
buffer.append("Content-Type: " + request.getHeader("Content-Type")+"\r");
buffer.append("Cookie: " + request.getHeader("Cookie")+"\r");
buffer.append("Affiliate ID: " + idString+"\r");
// Written with Date.toString, so the server's default time zone is used.
buffer.append("Date/Time: " + (new java.util.Date())+"\r");

		try
		{
			boolean debug = false;

			//Set the host smtp address
			Properties props = System.getProperties();

			// A fresh FGConfig does a host lookup on every alert.
			FGConfig config = new FGConfig();
			props.put("mail.host", config.getMailHost());
			props.put("mail.transport.protocol", config.getMailType());

			// create some properties and get the default Session
			Session session = Session.getDefaultInstance(props, null);
			session.setDebug(debug);

			// create a message
			Message msg = new MimeMessage(session);

			// set the from and to address
			InternetAddress addressFrom = new InternetAddress("errors@agency.example");
			msg.setFrom(addressFrom);
			InternetAddress addressTo1[] = new InternetAddress[1];
			addressTo1[0] = new InternetAddress(POC1);
			InternetAddress addressTo2[] = new InternetAddress[1];
			addressTo2[0] = new InternetAddress(POC2);
			InternetAddress addressTo3[] = new InternetAddress[1];
			addressTo3[0] = new InternetAddress(POC3);
			// setRecipients replaces any TO list, and the two addRecipients calls append to it, so
			// this call must come first.
			msg.setRecipients(Message.RecipientType.TO, addressTo1);
			msg.addRecipients(Message.RecipientType.TO, addressTo2);
			msg.addRecipients(Message.RecipientType.TO, addressTo3);

			// set the message subject and date we sent the message
			msg.setSubject("Exception: " + thrownException);
			msg.setSentDate(new Date());

			// set the body and send
			msg.setText(buffer.toString());
			// A bad address, a failed connection or a rejected send all arrive as
			// MessagingException, and the alert is then dropped after one stderr line. Other
			// exceptions propagate to the caller.
			Transport.send(msg);
		}
		catch (MessagingException mex)
		{
			System.err.println("Error at error.jsp at " + new java.util.Date() + ": " +mex.toString());
		}
	}

}

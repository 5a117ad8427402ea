package NormeTia;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/********************************************************************************************************************************************************
 *	Alert Example
 *	Plays the web application's error page on embedded Jetty at port 8080: each GET takes the parameter error as the failure's message
 *	and mails it with FirstGovAlert, with the affiliate ID of the parameter id where it is given
 * *********************************************************************************************************************************************************
 */
public class AlertExample extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// With no error parameter the message is null, and toString() then gives only the class
		// name.
		Exception failure = new Exception(request.getParameter("error"));
		HttpSession session = request.getSession();
		// Stored before the alert is built; the test feeds the report's Message line from this
		// session attribute.
		session.setAttribute("error", failure.getMessage());
		String id = request.getParameter("id");
		// Without an id the report carries affiliate ID 2, as the test expects.
		if (id == null)
			new FirstGovAlert(failure.toString(), request.getQueryString(), session, request).sendAlert();
		else
			new FirstGovAlert(failure.toString(), request.getQueryString(), session, request, id).sendAlert();
		response.getWriter().println("The alert on " + failure.getMessage() + " went out to the points of contact");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(8080);
		// SESSIONS is needed for getSession() to create a session here.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(AlertExample.class, "/*");
		server.setHandler(context);
		server.start();
		// join() blocks main until the server stops.
		server.join();
	}
}

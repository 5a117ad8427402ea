package NormeTia;

import java.net.InetAddress;
import java.net.UnknownHostException;

/********************************************************************************************************************************************************
 *	Server Dependent Web Application Parameters Class
 *	This class has several parameters needed to configure the web application on different servers
 *********************************************************************************************************************************************************/
public class FGConfig{

	//  JNDI name of the application datasource
	public	static	final	String	DATASOURCE_JNDI					=	"gov.gsa.xceDynamicAppsDataSource";

	//  Variables
				String	dbUser						=	null;		//	Connect user name
				String	dbPass						=	null;		//	Connect password
				String	dbURL						=	null;		//	Connect URL
	//  Constants


                final   String  dbDriver					=	"oracle.jdbc.driver.OracleDriver";	//	Driver type
                final   String  dbUserDevelopment			=	"DEV_DB_USER";					//	Connect user name
		final	String	dbPassDevelopment			=	"DEV_DB_PASSWORD";					//	Connect password

		final	String	dbURLDevelopment			=	"jdbc:oracle:thin:@dbdev.agency.example:1521:FGDBPRD2";	//	Connect URL

                final   String  dbUserProduction			=	"PROD_DB_USER";						//	Connect user name
                final   String  dbPassProduction			=	"PROD_DB_PASSWORD";					//	Connect password
                final   String  dbURLProduction                 	=       "jdbc:oracle:thin:@192.168.180.44:1521:fgdbprd2";    				//	Connect URL

		

		/**
		 * Pool bounds are constants shared by every environment and returned as they are by the
		 * getters.
		 */
		final	int	dbMinconn					=	2;				//	Minimum number of connects to start with
		final	int	dbMaxconn					=	10;				//	Maximum number of connections to run concurrently

		final	String	fastIP						=	"203.0.113.10";		//	Fast production server

		final	int	fastPort					=	45100;				//	Fast production server port

		final	String	mailHostDevelopment			=	"smtp.agency.example";				//	Developmental mail server

		final	String	mailHostProduction			=	"localhost";			//	Production mail server

		final	String	mailType					=	"smtp";				//	Mail transport protocol

		/**
		 * Matched with startsWith against the local host name, so any name beginning with these
		 * letters counts.
		 */
		final	String	DevelopmentIP					=	"xco";                 		//	Developmental server address prefix

		/**
		 * Matched with startsWith against the local address text, so any address whose text begins
		 * with "10." is production.
		 */
		final	String	productionIP					=	"10.";                 		//	Production server address prefix

		/**
		 * This default is what the getter returns when neither environment matches or the host
		 * lookup fails.
		 */
		String	mailHost							= "localhost";				//	Mail server in use

	/********************************************************************************************************************************************************
	 *	Constructor
	 *	Takes the Development or Production settings for the server it runs on, else keeps the values declared above
	 * ********************************************************************************************************************************************************
	 */
	public	FGConfig(){
		// Development is tested first, so a host that matches both prefixes gets the development
		// settings.
		try{
			InetAddress	server	=	InetAddress.getLocalHost();
			// The development test uses the host name and the production test uses the numeric
			// address, so the two prefixes are matched against different strings.
			if(server.getHostName().startsWith(DevelopmentIP)){
				// The user, password, URL and mail host of one branch are always set together, so
				// they never mix environments.
				dbUser		=	dbUserDevelopment;
				dbPass		=	dbPassDevelopment;
				dbURL		=	dbURLDevelopment;
				mailHost	=	mailHostDevelopment;
			}else if(server.getHostAddress().startsWith(productionIP)){
				dbUser		=	dbUserProduction;
				dbPass		=	dbPassProduction;
				dbURL		=	dbURLProduction;
				mailHost	=	mailHostProduction;
			}
		}catch(UnknownHostException e){
			//	Server unknown: keep the values declared above
		}
	}

        /********************************************************************************************************************************************************
	 *	Return the DB driver class name
	 * ********************************************************************************************************************************************************
	 */
	public	String	getDBDriver(){
		return	dbDriver;
	}

	/********************************************************************************************************************************************************
	 *	Return the appropriate DB connection user value
	 * ********************************************************************************************************************************************************
	 */
	public	String	getDBUser(){
		// This is null unless the constructor matched an environment.
		return	dbUser;
	}

	/********************************************************************************************************************************************************
	 *	Return the appropriate DB connection password value
	 * *********************************************************************************************************************************************************/
	public	String	getDBPass(){
		return	dbPass;
	}

	/********************************************************************************************************************************************************
	 *	Return the appropriate DB connection URL value
	 * **********************************************************************************************************************************************************/
	public	String	getDBURL(){
		return	dbURL;
	}

	/********************************************************************************************************************************************************
	 *	Return the appropriate DB connection int values
	 * **********************************************************************************************************************************************************/
	public	int	getDBMinconn(){
		return	dbMinconn;
	}
	public	int	getDBMaxconn(){
		return	dbMaxconn;
	}

	/********************************************************************************************************************************************************
	 * Get the forwarding fast ip
	 * **********************************************************************************************************************************************************/
	public	String	getFastIP(){
		return	fastIP;
	}
	public	int	getFastPort(){
		return	fastPort;
	}

	/********************************************************************************************************************************************************
	 * Get proper mail settings
	 * **********************************************************************************************************************************************************/
	public	String	getMailHost(){
		// This is fixed when the object is built, so a new FGConfig is needed to pick up a change
		// of host.
		return	mailHost;
	}
	public	String	getMailType(){
		return	mailType;
	}

}

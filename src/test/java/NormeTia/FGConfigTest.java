/*
 * Checks which database and mail settings FGConfig picks for the machine it runs on. Each test
 * fixes what InetAddress.getLocalHost() returns through configOn, then builds a FGConfig and reads
 * its getters. The cases are a development host, a production host, and either an unmatched
 * address or a failed lookup. The last case must leave the database values null and the mail host
 * at localhost.
 */
package NormeTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mockStatic;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

/********************************************************************************************************************************************************
 *	FGConfig Tests
 *	The server that FGConfig looks up is a stand-in address handed back by InetAddress.getLocalHost()
 * *********************************************************************************************************************************************************
 */
class FGConfigTest {

	/**
	 * A null server makes the lookup throw UnknownHostException, which covers a machine whose name
	 * can't be resolved.
	 */
	private FGConfig configOn(InetAddress server) throws UnknownHostException {
		try (MockedStatic<InetAddress> lookUp = mockStatic(InetAddress.class)) {
			if (server == null)
				lookUp.when(InetAddress::getLocalHost).thenThrow(new UnknownHostException("no name"));
			else
				lookUp.when(InetAddress::getLocalHost).thenReturn(server);
			// The static mock closes when this block ends, so the getters the tests call
			// afterwards only see what FGConfig took from the lookup while it was being built.
			return new FGConfig();
		}
	}

	@Test
	void developmentServerTakesTheDevelopmentSettings() throws Exception {
		FGConfig config = configOn(InetAddress.getByAddress("xcoweb01", new byte[] {10, 0, 0, 5}));
		assertEquals("DEV_DB_USER", config.getDBUser());
		assertEquals("DEV_DB_PASSWORD", config.getDBPass());
		assertEquals("jdbc:oracle:thin:@dbdev.agency.example:1521:FGDBPRD2", config.getDBURL());
		assertEquals("smtp.agency.example", config.getMailHost());
	}

	@Test
	void productionServerTakesTheProductionSettings() throws Exception {
		FGConfig config = configOn(InetAddress.getByAddress("web01", new byte[] {10, 1, 2, 3}));
		assertEquals("PROD_DB_USER", config.getDBUser());
		assertEquals("PROD_DB_PASSWORD", config.getDBPass());
		assertEquals("jdbc:oracle:thin:@192.168.180.44:1521:fgdbprd2", config.getDBURL());
		assertEquals("localhost", config.getMailHost());
	}

	@Test
	void otherOrUnknownServerKeepsTheDeclaredValues() throws Exception {
		// The production case and this first address both carry the name web01, so the expected
		// results can only be told apart by the address, not by the host name.
		for (InetAddress server : new InetAddress[] {InetAddress.getByAddress("web01", new byte[] {127, 0, 0, 5}), null}) {
			FGConfig config = configOn(server);
			assertNull(config.getDBUser());
			assertNull(config.getDBPass());
			assertNull(config.getDBURL());
			assertEquals("localhost", config.getMailHost());
		}
	}
}

// Stand-in for the crash-log server behind resConfig.BUY_SAVE_PATH, which is off this machine.
// On loopback it takes the forms posted to PATH, prints each field, keeps them in posts and answers 200.
// Run it by itself with: java stubs/crashlog/CrashLogServer.java [port]
package crashlog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class CrashLogServer
{
	public static final String PATH = "/sshFramePermiss/saveClientLogTest.do";

	public final BlockingQueue<Map<String, String>> posts = new LinkedBlockingQueue<>();
	private final HttpServer server;

	public CrashLogServer(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::save);
		server.start();
	}

	private void save(HttpExchange exchange) throws IOException
	{
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : body.split("&"))
		{
			if (!pair.isEmpty())
			{
				String[] nameValue = pair.split("=", 2);
				form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		form.forEach((name, value) -> System.out.println(name + "=" + value));
		posts.add(form);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9080;
		new CrashLogServer(port);
		System.out.println("crash-log server on 127.0.0.1:" + port + PATH);
	}
}

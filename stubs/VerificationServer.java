/*
 * Stand-in for the remote verification platform that velrenia.FKProxy talks to (the platform
 * itself cannot be had here). It speaks the server side of what the client sends and reads:
 * frames of a 4-byte big-endian length and that many bytes (ISO-8859-1, one byte a character, as
 * the client reads and writes them), CAMI commands CODE(arg,...) where an argument is an integer,
 * len:text or empty; the session SC, OC, then OS DI CI FI answered by QQ;
 * for each service DT PQ.. FT, the net asked for with DF() and read between DB() and FB(), then the
 * results and FR() in one frame; FS ends the session.
 *
 * The syntax checker and the structural bounds are computed from the net it is sent (bounds over
 * the reachable markings by a Karp-Miller coverability construction, +oo for an unbounded place);
 * every other service gets a plain answer saying that the stand-in does not compute it.
 *
 * Start from the project root:  java stubs/VerificationServer.java [port]
 * (default port 7001, listening on 127.0.0.1 only).
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class VerificationServer {

	/** velrenia.ConnectionSettings' default user and password; any other is refused with KO. */
	static final String USER = "user", PASSWORD = "PASSWORD";
	static final String SYNTAX = "Petri net syntax checker", BOUNDS = "Compute structural bounds";
	static final long OMEGA = Long.MAX_VALUE;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7001;
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("Verification server stand-in listening on 127.0.0.1:" + port);
		while (true) {
			Socket s = server.accept();
			new Thread(() -> session(s)).start();
		}
	}

	static void session(Socket s) {
		try (s) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			String service = null;
			for (String line; (line = read(in)) != null;) {
				List<String> c = parse(line);
				switch (c == null ? "" : c.get(0)) {
				case "SC":
					if (c.size() == 3 && USER.equals(c.get(1)) && PASSWORD.equals(c.get(2))) {
						send(out, "SC()");
					} else {
						System.out.println("refused user " + (c.size() > 1 ? c.get(1) : ""));
						send(out, "KO(1," + str("user or password refused") + ",3)");
						return;
					}
					break;
				case "OC": send(out, "OC()"); break;
				case "FI": send(out, "QQ(3)"); break;
				case "PQ": service = c.size() > 2 ? c.get(2) : null; break;
				case "FT":
					send(out, "DF()");
					List<String> lines = new ArrayList<>();
					while (!"FB()".equals(line = read(in))) {
						if (line == null) return;
						if (!line.equals("DB()")) lines.add(line);
					}
					Net net = new Net(lines);
					List<String> answer = SYNTAX.equals(service) ? net.findings
							: BOUNDS.equals(service) ? net.bounds()
							: List.of("DE(" + str(String.valueOf(service)) + ")",
									"RT(" + str("The verification server stand-in does not compute this service.") + ")",
									"FE()");
					System.out.println(service + ": net of " + lines.size() + " lines, " + answer.size() + " answer lines");
					send(out, String.join("\n", answer) + (answer.isEmpty() ? "" : "\n") + "FR(1)");
					break;
				case "FS": return;
				default: break; // OS, DI, CI, DT carry nothing the stand-in needs
				}
			}
		} catch (IOException e) {
			System.out.println("session ended: " + e);
		}
	}

	/** Reads one frame; null at the end of the stream. */
	static String read(DataInputStream in) throws IOException {
		int len;
		try {
			len = in.readInt();
		} catch (EOFException e) {
			return null;
		}
		byte[] b = new byte[len];
		in.readFully(b);
		return new String(b, StandardCharsets.ISO_8859_1);
	}

	static void send(DataOutputStream out, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.ISO_8859_1);
		out.writeInt(b.length);
		out.write(b);
		out.flush();
	}

	static String str(String s) {
		return s.length() + ":" + s;
	}

	/** CODE(arg,...) as [CODE, args...], an empty argument as ""; null if the line is not such a command. */
	static List<String> parse(String s) {
		try {
			int i = s.indexOf('(');
			List<String> c = new ArrayList<>(List.of(s.substring(0, i)));
			if (s.equals(c.get(0) + "()")) return c;
			while (s.charAt(i) != ')') {
				int j = ++i;
				while (Character.isDigit(s.charAt(j))) j++;
				if (s.charAt(j) == ':') {
					i = j + 1 + Integer.parseInt(s.substring(i, j));
					c.add(s.substring(j + 1, i));
				} else {
					c.add(s.substring(i, j));
					i = j;
				}
				if (s.charAt(i) != ',' && s.charAt(i) != ')') return null;
			}
			return i == s.length() - 1 ? c : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The value of a marking or valuation text, or -1 if it is not a natural number. */
	static int natural(String text) {
		try {
			return Math.max(-1, Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The net as read from its CAMI lines (as fensarex.ami.AMInet writes them), and its syntax findings. */
	static class Net {
		Map<Integer, String> kind = new TreeMap<>(), name = new HashMap<>(), marking = new TreeMap<>(), valuation = new TreeMap<>();
		Map<Integer, int[]> arcs = new TreeMap<>();
		List<String> findings = new ArrayList<>();
		boolean computable = true;

		Net(List<String> lines) {
			for (String line : lines) {
				List<String> c = parse(line);
				try {
					if (c.get(0).equals("CN") && c.size() == 3) {
						kind.put(Integer.parseInt(c.get(2)), c.get(1));
					} else if (c.get(0).equals("CA") && c.size() == 5) {
						arcs.put(Integer.parseInt(c.get(2)), new int[] { Integer.parseInt(c.get(3)), Integer.parseInt(c.get(4)) });
					} else if (c.get(0).equals("CT") && c.size() == 4) {
						int id = Integer.parseInt(c.get(2));
						if (c.get(1).equals("name")) name.put(id, c.get(3));
						if (c.get(1).equals("marking")) marking.put(id, c.get(3));
						if (c.get(1).equals("valuation")) valuation.put(id, c.get(3));
					} else if (!c.get(0).matches("[A-Z][A-Z]")) {
						throw new IllegalArgumentException();
					}
				} catch (RuntimeException e) {
					finding(null, "line not understood: " + line);
					computable = false;
				}
			}
			Map<String, Integer> named = new HashMap<>();
			Set<Integer> joined = new HashSet<>();
			for (int id : kind.keySet()) {
				if (!kind.get(id).equals("place") && !kind.get(id).equals("transition"))
					finding(id, "node " + label(id) + " is of unknown kind " + kind.get(id));
				Integer first = named.putIfAbsent(name.get(id), id);
				if (first != null && name.get(id) != null)
					finding(id, "node " + label(id) + " has the same name as node " + first);
			}
			for (int a : arcs.keySet()) {
				String from = kind.get(arcs.get(a)[0]), to = kind.get(arcs.get(a)[1]);
				if (!("place".equals(from) && "transition".equals(to) || "transition".equals(from) && "place".equals(to))) {
					finding(a, "arc " + a + " does not join an existing place and transition");
					computable = false;
				}
				joined.add(arcs.get(a)[0]);
				joined.add(arcs.get(a)[1]);
			}
			for (Map.Entry<Integer, String> e : marking.entrySet())
				notNatural(e.getKey(), "marking", e.getValue());
			for (Map.Entry<Integer, String> e : valuation.entrySet())
				notNatural(e.getKey(), "valuation", e.getValue());
			for (int id : kind.keySet())
				if (!joined.contains(id))
					finding(id, kind.get(id) + " " + label(id) + " is isolated");
		}

		String label(int id) {
			return name.containsKey(id) ? name.get(id) + " (" + id + ")" : "" + id;
		}

		void notNatural(int id, String what, String text) {
			if (natural(text) < 0) {
				finding(id, "the " + what + " of " + label(id) + " is not a natural number: " + text);
				computable = false;
			}
		}

		/** One syntax finding, in the form SyntaxCheckerServiceHandler reads. */
		void finding(Integer id, String text) {
			findings.add("DE(" + str("syntax") + ")");
			findings.add("RT(" + str(text) + ")");
			if (id != null) findings.add("RO(" + id + ")");
			findings.add("FE()");
		}

		/** XA(place,11:ponderation,[low ... high]) for each place. */
		List<String> bounds() {
			if (!computable)
				return List.of("RT(" + str("Bounds not computed: the net has syntax errors, see the syntax checker.") + ")");
			List<Integer> places = new ArrayList<>(), transitions = new ArrayList<>();
			for (int id : kind.keySet()) {
				if (kind.get(id).equals("place")) places.add(id);
				if (kind.get(id).equals("transition")) transitions.add(id);
			}
			int np = places.size(), nt = transitions.size();
			long[][] pre = new long[nt][np], post = new long[nt][np];
			for (int a : arcs.keySet()) {
				int from = arcs.get(a)[0], to = arcs.get(a)[1];
				long v = natural(valuation.getOrDefault(a, "1"));
				if (kind.get(from).equals("place")) pre[transitions.indexOf(to)][places.indexOf(from)] += v;
				else post[transitions.indexOf(from)][places.indexOf(to)] += v;
			}
			long[] m0 = new long[np];
			for (int p = 0; p < np; p++) m0[p] = natural(marking.getOrDefault(places.get(p), "0"));
			long[] low = m0.clone(), high = m0.clone();
			// Karp-Miller: a successor that covers one of its ancestors gets OMEGA where it grew.
			// A marking already met is not expanded again. Every reachable marking equals some
			// node on its non-OMEGA places, so low and high are exact for the bounded places;
			// for an unbounded place low is the least finite value met.
			Set<String> seen = new HashSet<>(Set.of(Arrays.toString(m0)));
			Deque<Node> todo = new ArrayDeque<>(List.of(new Node(m0, null)));
			while (!todo.isEmpty()) {
				Node n = todo.pop();
				next: for (int t = 0; t < nt; t++) {
					long[] m = n.m.clone();
					for (int p = 0; p < np; p++) {
						if (m[p] < pre[t][p]) continue next;
						if (m[p] != OMEGA) m[p] += post[t][p] - pre[t][p];
					}
					for (Node a = n; a != null; a = a.up)
						if (covers(m, a.m))
							for (int p = 0; p < np; p++)
								if (m[p] > a.m[p]) m[p] = OMEGA;
					if (seen.add(Arrays.toString(m))) {
						todo.push(new Node(m, n));
						for (int p = 0; p < np; p++) {
							low[p] = Math.min(low[p], m[p]);
							high[p] = Math.max(high[p], m[p]);
						}
					}
				}
			}
			List<String> xa = new ArrayList<>();
			for (int p = 0; p < np; p++)
				xa.add("XA(" + places.get(p) + "," + str("ponderation") + ","
						+ str("[" + low[p] + " ... " + (high[p] == OMEGA ? "+oo" : "" + high[p]) + "]") + ")");
			return xa;
		}

		static boolean covers(long[] m, long[] a) {
			for (int p = 0; p < m.length; p++)
				if (m[p] < a[p]) return false;
			return true;
		}
	}

	record Node(long[] m, Node up) {}
}

// Build step run by Maven (exec-maven-plugin, generate-sources) before the compilers:
//  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes);
//  2. copies each AAR's res with the rewrites Debian's aapt v1 needs, and links them with src/main/res;
//  3. writes R for com.dallemex.dallemex and for each library package from aapt's R.txt;
//  4. stages src/main/java less the files named in build/excluded-sources.txt for kotlinc and javac;
//  5. writes the test_config.properties through which Robolectric finds the resources and the manifest.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static final String APP_PACKAGE = "com.dallemex.dallemex";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        base = target.getParent();
        List<Path> mainAars = list(target.resolve("aars/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : list(target.resolve("aars/test")))
            if (!mainNames.contains(aar.getFileName().toString())) unpackClasses(aar, target.resolve("test-classes"));
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>();
        List<Path> resDirs = libraryRes(orderedAars(mainAars), libSymbols);
        Path rTxt = aapt(resDirs);
        Path staged = target.resolve("staged/java");
        stageSources(staged);
        writeR(rTxt, staged, libSymbols);
        writeTestConfig();
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    // ---- 1. classes -------------------------------------------------------------------------
    static void unpackClasses(Path aar, Path out) throws IOException {
        Path stamp = target.resolve("prepare-stamps").resolve(out.getFileName() + "-" + aar.getFileName());
        if (Files.exists(stamp)) return;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, out); }
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- 2. resources -----------------------------------------------------------------------
    /** The AARs in the pom's order (dependents first), which is the overlay order aapt wants. */
    static List<Path> orderedAars(List<Path> aars) throws IOException {
        String pom = Files.readString(base.resolve("pom.xml"));
        Matcher m = Pattern.compile("<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>").matcher(pom);
        List<Path> ordered = new ArrayList<>();
        while (m.find()) {
            Path p = target.resolve("aars/main").resolve(m.group(1) + "-" + m.group(2) + ".aar");
            if (aars.contains(p)) ordered.add(p);
        }
        for (Path p : aars) if (!ordered.contains(p)) ordered.add(p);
        return ordered;
    }

    static List<Path> libraryRes(List<Path> aars, Map<String, Set<String>> libSymbols) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Set<String> ids = new TreeSet<>();
        collectIds(base.resolve("src/main/res"), ids);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = target.resolve("res/libs").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                ZipEntry rTxt = zip.getEntry("R.txt");
                if (manifest != null && rTxt != null) {
                    String pkg = attr(read(zip, manifest), "package");
                    Set<String> symbols = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                    for (String line : read(zip, rTxt).split("\n")) {
                        String[] f = line.trim().split("\\s+");
                        if (f.length >= 3) symbols.add(f[1] + " " + f[2]);
                    }
                }
                boolean hasRes = Collections.list(zip.entries()).stream()
                        .anyMatch(e -> !e.isDirectory() && e.getName().startsWith("res/"));
                if (!hasRes) continue;
                if (!Files.isDirectory(res)) copyRes(zip, res);
            }
            collectIds(res, ids);
            dirs.add(res);
        }
        Path idsXml = target.resolve("res/ids/values/ids.xml");
        Files.createDirectories(idsXml.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsXml, sb.append("</resources>\n").toString());
        dirs.add(idsXml.getParent().getParent());
        return dirs;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    static void copyRes(ZipFile zip, Path res) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        List<ZipEntry> entries = Collections.list(zip.entries()).stream()
                .filter(e -> !e.isDirectory() && e.getName().startsWith("res/")).collect(Collectors.toList());
        for (ZipEntry e : entries)
            if (e.getName().endsWith(".xml")) {
                Matcher m = macro.matcher(read(zip, e));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        Path tmp = res.resolveSibling(res.getFileName() + ".tmp");
        for (ZipEntry e : entries) {
            Path p = tmp.resolve(e.getName().substring(4));
            Files.createDirectories(p.getParent());
            if (!e.getName().endsWith(".xml")) {
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                continue;
            }
            String x = macro.matcher(read(zip, e)).replaceAll("");
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                x = m.appendTail(sb).toString();
            }
            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                 .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")
                 .replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                 .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                 .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "")
                 .replaceAll("android:lStar=\"[^\"]*\"", "");
            Files.writeString(p, x);
        }
        Files.move(tmp, res);
    }

    static void collectIds(Path dir, Set<String> ids) throws IOException {
        if (!Files.isDirectory(dir)) return;
        Pattern id = Pattern.compile("@\\+?id/([\\w.]+)");
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = id.matcher(Files.readString(p));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    static Path aapt(List<Path> libRes) throws Exception {
        Path rDir = target.resolve("r-txt");
        Files.createDirectories(rDir);
        Files.createDirectories(target.resolve("r-java"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--max-res-version", "29", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-J", target.resolve("r-java").toString(), "--output-text-symbols", rDir.toString(), "--custom-package", APP_PACKAGE, "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        return rDir.resolve("R.txt");
    }

    // ---- 3. R classes -----------------------------------------------------------------------
    static void writeR(Path rTxt, Path out, Map<String, Set<String>> libSymbols) throws IOException {
        // type -> (name -> line) in aapt's order
        Map<String, Map<String, String>> table = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length < 4) continue;
            table.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[3]);
        }
        addLStar(table.get("styleable"));
        writeRClass(out, APP_PACKAGE, table, null);
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet())
            if (!lib.getKey().equals(APP_PACKAGE)) writeRClass(out, lib.getKey(), table, lib.getValue());
    }

    /** android:lStar (API 31) is not in Debian's framework-res: it was taken out before linking, put it back. */
    static void addLStar(Map<String, String> styleable) {
        if (styleable == null || !styleable.containsKey("ColorStateListItem")) return;
        String v = styleable.get("ColorStateListItem");
        List<String> ids = new ArrayList<>(Arrays.asList(v.replaceAll("[{}\\s]", "").split(",")));
        int at = 0;
        while (at < ids.size() && Long.decode(ids.get(at)) < 0x01010647L) at++;
        ids.add(at, "0x01010647");
        styleable.put("ColorStateListItem", "{ " + String.join(", ", ids) + " }");
        for (Map.Entry<String, String> e : styleable.entrySet())
            if (e.getKey().startsWith("ColorStateListItem_") && Integer.parseInt(e.getValue()) >= at)
                e.setValue(String.valueOf(Integer.parseInt(e.getValue()) + 1));
        styleable.put("ColorStateListItem_android_lStar", String.valueOf(at));
    }

    static void writeRClass(Path out, String pkg, Map<String, Map<String, String>> table, Set<String> only) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : table.entrySet()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                String key = type.getKey() + " " + e.getKey();
                if (only != null && !only.contains(key)) continue;
                String v = e.getValue();
                body.append("    public static final ").append(v.startsWith("{") ? "int[] " : "int ")
                    .append(e.getKey()).append(" = ").append(v).append(";\n");
            }
            if (body.length() > 0)
                sb.append("  public static final class ").append(type.getKey()).append(" {\n").append(body).append("  }\n");
        }
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n").toString());
    }

    // ---- 4. sources -------------------------------------------------------------------------
    /** src/main/java less the excluded files, and the stand-ins of stubs/android/java built with the app. */
    static void stageSources(Path staged) throws IOException {
        List<String> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("build/excluded-sources.txt"))) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) excluded.add(line);
        }
        deleteTree(staged);
        Path src = base.resolve("src/main/java");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (excluded.stream().anyMatch(x -> rel.equals(x) || (x.endsWith("/") && rel.startsWith(x)))) continue;
                Path to = staged.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(p, to);
            }
        }
        Path stubs = base.resolve("stubs/android/java");
        if (!Files.isDirectory(stubs)) return;
        try (Stream<Path> s = Files.walk(stubs)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = staged.resolve(stubs.relativize(p).toString());
                Files.createDirectories(to.getParent());
                Files.copy(p, to);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---- 5. Robolectric ---------------------------------------------------------------------
    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n");
    }
}

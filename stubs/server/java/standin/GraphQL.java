/*
 * Stand-in server (test code, not the app): a small GraphQL executor for the app's operations. It reads a
 * query document (operations with variables and defaults, named fragments, aliases, arguments) and answers
 * exactly the selected fields of the objects that the root Node hands out.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GraphQL {

    /** An object of the schema: the value of one field, with its arguments. A Map stands for a plain object. */
    interface Node {
        Object get(String field, Map<String, Object> args);
    }

    private record Field(String alias, String name, Map<String, Object> args, List<Object> selections) {}

    private record Variable(String name) {}

    private record Fragment(String type, List<Object> selections) {}

    private static final Pattern TOKEN = Pattern.compile(
            "\\.\\.\\.|[{}()\\[\\]:!=$@]|-?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?|\"(?:[^\"\\\\]|\\\\.)*\"|[_A-Za-z][_0-9A-Za-z]*");

    private final List<String> tokens = new ArrayList<>();
    private int pos;
    private final Map<String, Fragment> fragments = new LinkedHashMap<>();
    private final Map<String, Object> variables = new LinkedHashMap<>();
    private List<Object> operation;

    /** Parses the document; the variables given override the document's defaults. */
    GraphQL(String document, Map<String, Object> given) {
        // Any # to the end of its line is cut, also inside a string, where GraphQL keeps it as
        // text; triple-quoted block strings are not read either.
        Matcher m = TOKEN.matcher(document.replaceAll("#[^\n]*", ""));
        while (m.find()) tokens.add(m.group());
        while (pos < tokens.size()) {
            String word = next();
            if (word.equals("fragment")) {
                String name = next();
                next(); // on
                String type = next();
                fragments.put(name, new Fragment(type, selections()));
            } else {
                if (word.equals("{")) pos--;
                else if (!peek("(") && !peek("{")) next(); // the operation's name
                if (peek("(")) variableDefinitions();
                // With several operations in the document the last one parsed is the one run,
                // where GraphQL picks one by operation name.
                operation = selections();
            }
        }
        if (given != null) variables.putAll(given);
    }

    /** The answer's "data": the operation's selection of the root. */
    Map<String, Object> execute(Node root) {
        Map<String, Object> out = new LinkedHashMap<>();
        collect(root, operation, out);
        return out;
    }

    private String next() {
        return tokens.get(pos++);
    }

    private boolean peek(String token) {
        return pos < tokens.size() && tokens.get(pos).equals(token);
    }

    private void variableDefinitions() {
        next(); // (
        while (!peek(")")) {
            next(); // $
            String name = next();
            next(); // :
            while (!peek("=") && !peek("$") && !peek(")")) next(); // the type
            if (peek("=")) {
                next();
                variables.put(name, value());
            }
        }
        next();
    }

    private List<Object> selections() {
        List<Object> list = new ArrayList<>();
        next(); // {
        while (!peek("}")) {
            // Only named spreads are read: inline fragments (... on Type {...}) and directives
            // such as @include, both valid GraphQL, are not parsed.
            if (peek("...")) {
                next();
                list.add(next()); // a fragment's name
                continue;
            }
            String alias = next(), name = alias;
            if (peek(":")) {
                next();
                name = next();
            }
            Map<String, Object> args = new LinkedHashMap<>();
            if (peek("(")) {
                next();
                while (!peek(")")) {
                    String arg = next();
                    next(); // :
                    args.put(arg, value());
                }
                next();
            }
            list.add(new Field(alias, name, args, peek("{") ? selections() : null));
        }
        next();
        return list;
    }

    private Object value() {
        String t = next();
        switch (t) {
            case "$": return new Variable(next());
            case "true": case "false": return Boolean.valueOf(t);
            case "null": return null;
            case "[": {
                List<Object> list = new ArrayList<>();
                while (!peek("]")) list.add(value());
                next();
                return list;
            }
            case "{": {
                Map<String, Object> map = new LinkedHashMap<>();
                while (!peek("}")) {
                    String key = next();
                    next();
                    map.put(key, value());
                }
                next();
                return map;
            }
            default:
                if (t.startsWith("\"")) return t.substring(1, t.length() - 1).replaceAll("\\\\(.)", "$1");
                // Int and Float literals both become Double here, which GraphQL keeps apart.
                if (Character.isDigit(t.charAt(t.length() - 1))) return Double.valueOf(t);
                return t; // an enum value
        }
    }

    private Object resolve(Object value) {
        if (value instanceof Variable v) return variables.get(v.name());
        if (value instanceof List<?> list) return list.stream().map(this::resolve).toList();
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put((String) k, resolve(v)));
            return out;
        }
        return value;
    }

    private void collect(Node node, List<Object> selections, Map<String, Object> out) {
        for (Object s : selections) {
            if (s instanceof String name) {
                Fragment f = fragments.get(name);
                // The type condition must equal __typename exactly, with no match through an
                // interface or union as in GraphQL, and a spread of an undefined fragment throws
                // instead of failing validation.
                if (f.type().equals(node.get("__typename", Map.of()))) collect(node, f.selections(), out);
                continue;
            }
            Field f = (Field) s;
            @SuppressWarnings("unchecked")
            Object value = answer(node.get(f.name(), (Map<String, Object>) resolve(f.args())), f.selections());
            out.put(f.alias(), merge(out.get(f.alias()), value));
        }
    }

    private Object answer(Object value, List<Object> selections) {
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object item : list) out.add(answer(item, selections));
            return out;
        }
        if (selections == null || value == null) return value;
        Node node = value instanceof Map<?, ?> map ? (field, args) -> map.get(field) : (Node) value;
        Map<String, Object> out = new LinkedHashMap<>();
        collect(node, selections, out);
        return out;
    }

    /** The same field selected twice (directly and through a fragment) gives one object with both selections. */
    @SuppressWarnings("unchecked")
    private static Object merge(Object a, Object b) {
        if (a instanceof Map<?, ?> ma && b instanceof Map<?, ?> mb) {
            Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) ma);
            mb.forEach((k, v) -> out.put((String) k, merge(out.get(k), v)));
            return out;
        }
        if (a instanceof List<?> la && b instanceof List<?> lb && la.size() == lb.size()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < la.size(); i++) out.add(merge(la.get(i), lb.get(i)));
            return out;
        }
        return b;
    }
}

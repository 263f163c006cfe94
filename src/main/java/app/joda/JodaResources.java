/*
 * Maps file paths to lower-case resource names with a joda_ prefix. It also resolves a name to an
 * int by reading the public static field of that name on a given class, and memoizes nonzero
 * results for that class.
 */
package app.joda;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up resource identifiers by reflection and caches them per resource class.
 */
public abstract class JodaResources {

    /**
     * The outer key is the class and the inner map goes from field name to the field's value. Both
     * maps are ConcurrentHashMap instances.
     */
    private static Map<Class, Map<String, Integer>> classIdCache = new ConcurrentHashMap<Class, Map<String, Integer>>();

    /**
     * Joins the path components root-first with underscores, turns '-' into '_' and '+' into
     * "plus", and lower-cases the result. "data/America/Port-au-Prince" becomes
     * "data_america_port_au_prince", and "Etc/GMT+1" becomes "etc_gmtplus1".
     */
    private static String pathToIdentifier(String path) {
        File file = new File(path);

        List<String> idParts = new ArrayList<String>();

        do {
            idParts.add(file.getName());
            file = file.getParentFile();
        } while (file != null);

        StringBuffer identifier = new StringBuffer();

        for (int i=idParts.size()-1;i >= 0;i--) {
            // An empty leading component, such as the one from a path starting with "/", adds
            // nothing, so no leading underscore appears.
            if (identifier.length() > 0) {
                identifier.append("_");
    
            }

            identifier.append(idParts.get(i));

        }

        return identifier.toString().
            replace('-', '_').
            replace("+", "plus").
            toLowerCase(Locale.US);
    }

    public static int getIdentifier(Class type, String name) {
        Map<String, Integer> idMap;
        
        if (!classIdCache.containsKey(type)) {
            idMap = new ConcurrentHashMap<String, Integer>();
            classIdCache.put(type, idMap);
        } else {
            idMap = classIdCache.get(type);
        }

        if (idMap.containsKey(name)) {
            return idMap.get(name);
            
        }

        try {
            // getInt(null) reads a static field. A missing or non-static field lands in the catch
            // and yields 0.
            int id = type.getField(name).getInt(null);

            // don't put 0 (resource not found) in map
            if (id != 0) {
                idMap.put(name, id);
                
            }
            
            return id;
            
        } catch (Exception e) {
            new StringBuilder().append("Failed to retrieve identifier: type=").append(type).append(" name=").append(name);
                    
            return 0;
            
        }
    }

    /**
     * For example, "Europe/Oslo" becomes "joda_europe_oslo".
     */
    public static String toJodaName(String name) {
        return "joda_" + pathToIdentifier(name);
    }

}

// Stand-in for the server's plug-in manager.
package com.inet.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerPluginManager
{
    private final Map<Class<?>, List<Object>> extensions = new HashMap<>();

    public <T> void register( Class<T> type, T extension )
    {
        extensions.computeIfAbsent( type, key -> new ArrayList<>() ).add( extension );
    }

    @SuppressWarnings( "unchecked" )
    public <T> List<T> get( Class<T> type )
    {
        return (List<T>)extensions.getOrDefault( type, new ArrayList<>() );
    }
}

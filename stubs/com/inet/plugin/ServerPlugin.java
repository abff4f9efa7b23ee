// Stand-in for the server's plug-in interface.
package com.inet.plugin;

public interface ServerPlugin
{
    void registerExtension( ServerPluginManager spm );
    void init( ServerPluginManager spm );
    void reset();
    void restart();
}

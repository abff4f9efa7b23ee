// Stand-in for the server's plug-in descriptor.
package com.inet.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface PluginInfo
{
    String id();
    String[] packages();
    String[] dependencies();
    String[] internal();
    String description();
    String description_de();
    String group();
    String flags();
    String version();
    String icon();
}

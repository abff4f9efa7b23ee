// Stand-in for the server's font cache.
package com.inet.font.truetype;

import java.awt.Font;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SessionFontFactoryCache
{
    private static final Map<String, byte[]> TEMP_FONTS = new ConcurrentHashMap<>();

    public static void addTempFont( Font font, byte[] fontData ) throws IOException
    {
        TEMP_FONTS.put( font.getName(), fontData );
    }

    public static Set<String> getTempFontNames()
    {
        return TEMP_FONTS.keySet();
    }
}

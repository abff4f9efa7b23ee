// Stand-in for the server's decoder registration.
package com.inet.report.encode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DecoderFactory
{
    public enum DataType
    {
        DOCUMENT
    }

    public static class MagicCondition
    {
        private final String magic;

        public MagicCondition( String magic )
        {
            this.magic = URLDecoder.decode( magic, StandardCharsets.ISO_8859_1 );
        }
    }

    private final Class<? extends Decoder2> decoderClass;
    private final MagicCondition[] conditions;

    public DecoderFactory( Class<? extends Decoder2> decoderClass, DataType type, String format, MagicCondition[] conditions )
    {
        this.decoderClass = decoderClass;
        this.conditions = conditions;
    }

    public Decoder2 createDecoder( byte[] data, int offset, int length ) throws Exception
    {
        for( MagicCondition condition : conditions )
        {
            if( new String( data, offset, Math.min( length, condition.magic.length() ), StandardCharsets.ISO_8859_1 ).equals( condition.magic ) )
            {
                Decoder2 decoder = decoderClass.getDeclaredConstructor().newInstance();
                decoder.buffer = data;
                decoder.offset = offset;
                decoder.length = length;
                return decoder;
            }
        }
        return null;
    }
}

// Stand-in for the PDF library's document data in an array.
package com.sun.pdfview;

import java.util.Arrays;

public class ArrayBuffer
{
    public static IDataBuffer wrap( byte[] data, int offset, int length )
    {
        return () -> Arrays.copyOfRange( data, offset, offset + length );
    }
}

// Stand-in for the PDF library's document data.
package com.sun.pdfview;

public interface IDataBuffer
{
    byte[] toByteArray();
}

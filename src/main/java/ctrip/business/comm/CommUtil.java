/*
 * Reads a length-prefixed response from a socket stream. readLength takes exactly 8 bytes and
 * decodes them into the body length, and readData then reads exactly that many bytes. Both loop
 * because one read may return fewer bytes than requested, and both throw if the stream ends early.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.handle.SerializeReader;
import ctrip.foundation.util.EncodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class CommUtil {

	public CommUtil() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
		
	public static int readLength(InputStream mainInputStream) throws Exception{
		int readByteSize = 0;
		final int LenDescSize = 8;
		byte[] headData = new byte[LenDescSize];
		// Reads until 8 bytes have arrived. End of stream before 8 bytes throws.
		int headSize = 0;
		while(readByteSize < LenDescSize && (headSize = mainInputStream.read(headData, readByteSize, LenDescSize - readByteSize)) != -1)
			readByteSize+=headSize;
		if(readByteSize != 8)
			throw new RuntimeException("readByteSize="+readByteSize + ",should be "+LenDescSize);
		
		int length = new SerializeReader(headData).readInt(8);
		return length;
	}
	
	public static byte[] readData(InputStream mainInputStream, int needLength,int eachReadLength) throws Exception{
		int totalLength = 0;
		int readLength = needLength;
		if(readLength < 0)
			throw new RuntimeException("needLength="+readLength+",should not be negative");
		
		// Each chunk holds at most eachReadLength bytes, e.g. 3000 bytes with 1024 is read as
		// 1024, 1024 and 952 when each read fills its buffer. A non-positive eachReadLength uses
		// one buffer of the full length, and a length of 0 returns an empty array.
		int chunkLength = eachReadLength > 0 ? Math.min(readLength, eachReadLength) : readLength;
		byte[] buffer = new byte[chunkLength];
		ByteArrayOutputStream response = new ByteArrayOutputStream(chunkLength);
		
		int size = 0;
		while(totalLength < readLength){
			size = mainInputStream.read(buffer, 0, Math.min(buffer.length, readLength - totalLength));
			
			if(size == -1){
				break;
			}
			
			response.write(buffer, 0, size);
			totalLength = totalLength + size;
		}
		if(totalLength != readLength){
			 throw new RuntimeException("totalLength!=needLength : needLength="+ readLength + ",totalLength="+totalLength);
		}
		return response.toByteArray();
	}

}

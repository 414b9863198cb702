/*
 * Implements the RC4 stream cipher in two styles. An instance builds a 256-entry permutation from
 * a key once, then keeps consuming it across rc4 calls through the x and y fields. The static
 * helpers rebuild the permutation from a password on every call. Encryption and decryption are the
 * same XOR step, so one helper serves both directions. The hex helpers turn ciphertext into two
 * lowercase hex digits per byte and back.
 */
package com.zt.base.utils;

public class RC4
{

	   /**
	    * Permutation of 0–255 built from the key; every rc4 call keeps swapping its entries, so
	    * this state is used up as bytes are processed.
	    */
	   private byte[] state;

	   /**
	    * x and y carry the keystream position between calls, so two calls on one instance continue
	    * one keystream instead of restarting it.
	    */
	   private int x;

	   private int y;

	 

	   public RC4(byte[] key) throws NullPointerException
	   {

	      this.state = new byte[256];

	 

	      // A null or empty key throws NullPointerException here; an empty key would otherwise
	      // make the modulo by key.length below divide by zero.
	      if ((key == null) || (key.length == 0))

	      {

	         throw new NullPointerException();

	      }

	 

	      for (int i = 0; i < 256; i++)
	      {

	         state[i] = (byte) i;

	      }

	 

	      x = 0;

	      y = 0;

	 

	      int index1 = 0;

	      int index2 = 0;

	 

	      byte tmp;

	      for (int i = 0; i < 256; i++)
	      {

	         // Key scheduling: key bytes repeat cyclically because index1 wraps at key.length, and
	         // & 0xff keeps index2 within 0–255. Masking a byte with 0xff reads it as unsigned, so
	         // byte -1 counts as 255.
	         index2 = ((key[index1] & 0xff) + (state[i] & 0xff) + index2) & 0xff;

	 

	         tmp = state[i];

	         state[i] = state[index2];

	         state[index2] = tmp;

	 

	         index1 = (index1 + 1) % key.length;

	      }

	   }

	 

	   // String key is used as its default-charset bytes

	   public RC4(String key) throws NullPointerException
	   {

	      this(key.getBytes());

	   }

	 

	   public byte[] rc4(String input)
	   {

	      // Encodes with the default charset; null input gives null.
	      return (input == null ? null :rc4(input.getBytes()));

	   }

	 

	   public byte[] rc4Self(byte[] input)
	   {

	      // The result is written over input in place; each input[i] is read before output[i] is
	      // written, so sharing one array gives the same bytes as a separate output.
	      return rc4(input, input);

	   }

	 

	   public byte[] rc4(byte[] input)
	   {

	      return rc4(input, null);

	   }

	 

	   public byte[] rc4(byte[] input, byte[] output)
	   {

	      if (input == null)

	      {

	         return (null);

	      }

	 

	      // A supplied output must hold at least input.length bytes; null makes a new array of
	      // that size.
	      if (output == null)

	      {

	         output = new byte[input.length];

	      }

	 

	      byte tmp;

	      for (int i = 0; i < input.length; i++)
	      {

	         // Per byte: step x, add state[x] into y, swap the two entries, then XOR the input
	         // with state[state[x] + state[y]]. Decrypting needs a new instance with the same key
	         // so that the keystream starts from the beginning.
	         x = (x + 1) & 0xff;

	         y = ((state[x] & 0xff) + y) & 0xff;

	 

	         tmp = state[x];

	         state[x] = state[y];

	         state[y] = tmp;

	 

	         int xorIndex = ((state[x] & 0xff) + (state[y] & 0xff)) & 0xff;

	         output[i] = (byte) (input[i] ^ state[xorIndex]);

	      }

	      return output;

	   }
	   
	   
	   /**
	    * Works on chars. Key chars are cut down to bytes, and each UTF-16 input char is XORed with
	    * a keystream value from 0 to 255, so only the low byte of a char changes. State is local,
	    * so each call starts again from the key.
	    */
	   public static String HloveyRC4(String aInput,String aKey) 
	   {     
	    int[] iS = new int[256];      
	    byte[] iK = new byte[256];      
	     
	    for (int i=0;i<256;i++)      
	     iS[i]=i;       
	     
	    for (short i= 0;i<256;i++)     
	    {        
	     iK[i]=(byte)aKey.charAt((i % aKey.length()));      
	    }       
	     
	    int j=0;         
	     
	    for (int i=0;i<255;i++)     
	    {             
	     j=(j+iS[i]+(iK[i] & 0xff)) % 256;        
	     int temp = iS[i];        
	     iS[i]=iS[j];       
	     iS[j]=temp;     
	    } 
	         
	     
	    int i=0;      
	    j=0;       
	    char[] iInputChar = aInput.toCharArray();     
	    char[] iOutputChar = new char[iInputChar.length];      
	    for(short x = 0;x<iInputChar.length;x++)     
	    {        
	     i = (i+1) % 256;        
	     j = (j+iS[i]) % 256;        
	     int temp = iS[i];        
	     iS[i]=iS[j];        
	     iS[j]=temp;         
	     int t = (iS[i]+(iS[j] % 256)) % 256;        
	     int iY = iS[t]; 
	     
	     char iCY = (char)iY;      
	     iOutputChar[x] = (char)(iInputChar[x] ^iCY) ;       
	    }       
	    return new String(iOutputChar);   
	 }
	 /**
	  * 字符串解密
	  * 
	  * @param cryptData
	  *            密文
	  * @return String 解密后的内容
	  */
	 public static String decry_RC4(byte[] cryptData, String pwd) {
	  if (cryptData == null || pwd == null) {
	   return null;
	  }
	  // The plain bytes are decoded with the default charset.
	  return new String(RC4Base(cryptData, pwd));
	 }

	 /**
	  * 16进制字符串解密
	  * 
	  * @param cryptData
	  *            密文
	  * @return String 解密后的内容
	  */
	 public static String decry_RC4(String cryptData, String pwd) {
	  if (cryptData == null || pwd == null) {
	   return null;
	  }
	  // The hex form decodes with the default charset, like the byte[] overload.
	  return new String(RC4Base(HexString2Bytes(cryptData), pwd));
	 }

	 /**
	  * 字符串加密成byte
	  * 
	  * @param oriData
	  *            要加密的字符串
	  * @return 加密后内容
	  */
	 public static byte[] encry_RC4_byte(String oriData, String pwd) {
	  if (oriData == null || pwd == null) {
	   return null;
	  }
	  byte[] byte_oriData = oriData.getBytes();
	  return RC4Base(byte_oriData, pwd);
	 }

	 /**
	  * 字符串加密成16进制字符串
	  * 
	  * @param oriData
	  *            要加密的字符串
	  * @return 加密后内容
	  */
	 public static String encry_RC4_string(String oriData, String pwd) {
	  if (oriData == null || pwd == null) {
	   return null;
	  }
	  // The encrypted bytes pass through asString and then toHexString, giving two hex digits per
	  // byte; decry_RC4(String, String) reverses this through HexString2Bytes.
	  return toHexString(asString(encry_RC4_byte(oriData, pwd)));
	 }

	 private static String asString(byte[] buf) {
	  // Each byte becomes one char by sign extension, so byte 0x9A becomes char 0xFF9A;
	  // toHexString masks with 0xFF to get the byte back.
	  StringBuffer strbuf = new StringBuffer(buf.length);
	  for (int i = 0; i < buf.length; i++) {
	   strbuf.append((char) buf[i]);
	  }
	  return strbuf.toString();
	 }

	 private static byte[] initKey(String aKey) 
	 {
	  byte[] b_key = aKey.getBytes();
	  byte state[] = new byte[256];
	  for (int i = 0; i < 256; i++) {
	   state[i] = (byte) i;
	  }
	  int index1 = 0;
	  int index2 = 0;
	  // Returns null when the key encodes to no bytes.
	  if (b_key == null || b_key.length == 0) {
	   return null;
	  }
	  for (int i = 0; i < 256; i++) {
	   index2 = ((b_key[index1] & 0xff) + (state[i] & 0xff) + index2) & 0xff;
	   byte tmp = state[i];
	   state[i] = state[index2];
	   state[index2] = tmp;
	   index1 = (index1 + 1) % b_key.length;
	  }
	  return state;
	  
	  
	 }

	 private static String toHexString(String s) 
	 {
	  String str = "";
	  for (int i = 0; i < s.length(); i++) {
	   int ch = (int) s.charAt(i);
	   // Example: char 0xFF9A gives "9a", and char 0x05 gives "5", which is padded to "05" below
	   // so every byte takes two digits.
	   String s4 = Integer.toHexString(ch & 0xFF);
	   if (s4.length() == 1) {
	    s4 = '0' + s4;
	   }
	   str = str + s4;
	  }
	  
	  return str;
	 }

	 /**
	  * 16进制字符串转换为byte[]
	  * 
	  * @param src
	  * @return
	  */
	 private static byte[] HexString2Bytes(String src) 
	 {
	  int size = src.length();
	  // Two characters make one byte; a trailing odd character is ignored.
	  byte[] ret = new byte[size / 2];
	  byte[] tmp = src.getBytes();
	  for (int i = 0; i < size / 2; i++) {
	   ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
	  }
	  return ret;
	 }

	 // combines two hex digit characters into one byte
	 private static byte uniteBytes(byte src0, byte src1)
	 {
	  // Each hex digit parses to 0–15 through Byte.decode, which throws NumberFormatException for
	  // a non-hex character. Example: '3' and 'f' give 0x30 ^ 0x0F = 0x3F.
	  byte b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
	    .byteValue();
	  b0 = (byte) (b0 << 4);
	  byte b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
	    .byteValue();
	  byte ret = (byte) (b0 ^ b1);
	  return ret;
	 }

	 private static byte[] RC4Base(byte[] input, String mKkey) 
	 {
	                          
	  int x = 0;
	  int y = 0;
	  // Each call gets a fresh state from initKey, so every static call starts the keystream at
	  // the beginning, and encrypting twice with one password restores the input.
	  byte[] key = initKey(mKkey);
	  int xorIndex;
	  byte[] result = new byte[input.length];

	  for (int i = 0; i < input.length; i++) 
	  {
	   x = (x + 1) & 0xff;
	   y = ((key[x] & 0xff) + y) & 0xff;
	   byte tmp = key[x];
	   key[x] = key[y];
	   key[y] = tmp;
	   xorIndex = ((key[x] & 0xff) + (key[y] & 0xff)) & 0xff;
	   result[i] = (byte) (input[i] ^ key[xorIndex]);
	  }
	  
	  return result;
	 }
}

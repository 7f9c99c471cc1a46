/*
 * Builds and sends a multipart/form-data POST by hand. post sets up the connection, writes every
 * file part, then every text field, then the closing boundary, and returns the response body when
 * the status is 200. Each part opens with two hyphens and the shared boundary, and lines end in
 * CRLF. Failures surface as RuntimeException, and the connection is disconnected in the finally
 * block.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.view_bean.FormFile;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

public class KSFileUpLoadHttp { 
  static String twoHyphens = "--"; 
  /**
   * The boundary must not occur inside any part's bytes, or a multipart parser would split the
   * body there.
   */
  static String boundary="****************fD4fH3gL0hK7aI6"; 
  static String lineEnd="\r\n";
  static String multipart_form_data = "multipart/form-data";
  /**
   * 添加图片
   * @param files 要上传的文件
   * @param dos 输出流
   */
  private static void addImageContent(FormFile[] files, DataOutputStream dos) {
	  // files must not be null, since a for-each over a null array throws NullPointerException; an
	  // empty array adds no parts.
	  for(FormFile file : files)
	  {
		  StringBuilder split = new StringBuilder();  
		    split.append(twoHyphens + boundary + lineEnd);  
		    split.append("Content-Disposition: form-data; name=\"" + file.getFormname()  
		            + "\"; filename=\"" + file.getFilname() + "\"" + lineEnd);  
		    split.append("Content-Type: " + file.getContentType() + lineEnd);  
		    split.append(lineEnd);  
		    try {  
		        // writeBytes keeps only the low byte of each char, so names arrive intact only
		        // when they are ASCII; field values, by contrast, are UTF-8 encoded.
		        dos.writeBytes(split.toString());  
		        dos.write(file.getData(), 0, file.getData().length);  
		        dos.writeBytes(lineEnd); 
		    } catch (IOException e) {  
		        throw new RuntimeException(e);  
		    }   
	  }
  }

  private static void addFormField(Set<Map.Entry<Object, Object>> params,DataOutputStream dos) {
      StringBuilder sb = new StringBuilder();  
      for (Map.Entry<Object, Object> entry : params) {   
          sb.append(twoHyphens + boundary + lineEnd);  
          sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()   
                  + "\"" + lineEnd);   
          sb.append(lineEnd);   
          // A null value is written as the text null.
          sb.append(entry.getValue() + lineEnd);    
      }
      try {  
          byte[] formData = sb.toString().getBytes("UTF-8");//utf-8编码 
          dos.write(formData);  
      } catch (IOException e) {  
          throw new RuntimeException(e);  
      }  
  }
  
  public static String post(HttpURLConnection conn, Set<Map.Entry<Object, Object>> params,FormFile[] files) 
  {
    DataOutputStream dos = null;
    BufferedReader br = null;
    try {
      	conn.setConnectTimeout(120*1000);// 超时,毫秒   
         // 发送POST请求必须设置如下两行   
       conn.setDoInput(true);  
       conn.setDoOutput(true);  
       conn.setUseCaches(false);  
       conn.setRequestMethod("POST");  
       conn.setRequestProperty("Connection", "keep-alive");  
       conn.setRequestProperty("Content-Type", multipart_form_data  
               + "; boundary=" + boundary); 
       // connect must follow every setRequestProperty call, because request properties cannot be
       // changed once the connection is made.
       conn.connect(); 
       dos = new DataOutputStream(conn.getOutputStream()); 
       addImageContent(files, dos);
       addFormField(params, dos);
       dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd); //在结尾添加分割符  
       dos.flush();

       int code = conn.getResponseCode();

       if (code == 200) {  
           br = new BufferedReader(new InputStreamReader(conn.getInputStream())); 
           StringBuilder sb = new StringBuilder();  
           String line = null;  
           while ((line = br.readLine()) != null) {
               // Each line gets CRLF appended back, so the returned text ends in CRLF, unlike
               // HttpUtil.SendPost, which joins lines with nothing between them.
               sb.append(line + lineEnd); 
           }  
           return sb.toString();  
       } else {  
           // This RuntimeException is not an IOException, so it passes the catch below unchanged
           // and only the finally block runs.
           throw new RuntimeException("请求‘’失败！");  
       }
   } catch (IOException e) {  
       throw new RuntimeException(e);  
   }finally{ 
       try {  
           if (dos != null) {  
               dos.close();  
           } 
           if(br!=null){
        	   br.close();
           }
       } catch (IOException e) {  
           throw new RuntimeException(e);  
       } 
       if(conn!=null){
    	   conn.disconnect();
       }
   }   
}
}

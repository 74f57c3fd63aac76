/*
 * Carries a private-chat reward message with three string fields, to_send_name, to_send_content
 * and to_send_coin, and both constructors stamp type 26. fillData copies those three fields from
 * another instance and ignores a null argument, leaving the type and base-class state unchanged.
 * getConversationDesc replaces the base description with a fixed reward label.
 */
package com.zaldavex.voice.modle.custommsg;

import java.io.Serializable;

//Type值26    私聊打赏消息
public class CustomMsgPrivateReword extends CustomMsg implements Serializable {

   private String to_send_name;


   private String to_send_content;

   private String to_send_coin;

   public void fillData(CustomMsgPrivateReword mDatas){
      if (mDatas !=null){
         this.to_send_name = mDatas.getTo_send_name();
         this.to_send_content = mDatas.getTo_send_content();
         this.to_send_coin = mDatas.getTo_send_coin();
      }
   }
   public String getTo_send_name() {
      return to_send_name;
   }

   public void setTo_send_name(String to_send_name) {
      this.to_send_name = to_send_name;
   }

   public String getTo_send_content() {
      return to_send_content;
   }

   public void setTo_send_content(String to_send_content) {
      this.to_send_content = to_send_content;
   }

   public String getTo_send_coin() {
      return to_send_coin;
   }

   public void setTo_send_coin(String to_send_coin) {
      this.to_send_coin = to_send_coin;
   }

   public CustomMsgPrivateReword() {
      setType(26);
   }

   /**
    * The type is set the same way as in the no-argument constructor, so an object built by either
    * path reports type 26.
    */
   public CustomMsgPrivateReword(String to_send_name, String to_send_content, String to_send_coin) {
      setType(26);
      this.to_send_name = to_send_name;
      this.to_send_content = to_send_content;
      this.to_send_coin = to_send_coin;
   }


   @Override
   public String getConversationDesc(){
      return "[打赏]";
   }
}

/*
 * Game message of type 27 holding a game id and a GameInfoBean payload. getConversationDesc
 * returns a fixed game label instead of the base description.
 */
package com.zaldavex.voice.modle.custommsg;

import com.zaldavex.voice.json.GameInfoBean;

import java.io.Serializable;

//Type值27  单数字游戏
public class CustomMsgSingerNum extends CustomMsg implements Serializable {


   private String gameId;
   /**
    * Holds the game details object as a reference, alongside the separate string id.
    */
   private GameInfoBean gameInfoBean;
   public String getGameId() {
      return gameId;
   }

   public void setGameId(String gameId) {
      this.gameId = gameId;
   }

   public GameInfoBean getGameInfoBean() {
      return gameInfoBean;
   }

   public void setGameInfoBean(GameInfoBean gameInfoBean) {
      this.gameInfoBean = gameInfoBean;
   }



   public CustomMsgSingerNum() {
      setType(27);
   }

   @Override
   public String getConversationDesc() {
      return "[单数字游戏]";
   }
}

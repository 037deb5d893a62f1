package org.bukkit.event.player;

/*
 * Stand-in for the Bukkit event of a player logging in
 */
public class PlayerLoginEvent {
	
	private Result result = Result.ALLOWED;
	private String message = "";
	
	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
	
	public Result getResult() {
		return result;
	}
	
	public String getKickMessage() {
		return message;
	}
	
	public enum Result {
		ALLOWED, KICK_FULL
	}
}

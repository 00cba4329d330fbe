package net.talvezo.timezone_util.data;

/**
 * One time zone of TimeZoneRepository: its id, its names in English and Japanese, its short name
 * and its row in getAll().
 */
public class TimeZoneEntry {
	public final String id;
	public final String englishName;
	public final String japaneseName;
	public final String shortName;
	/**
	 * Always equals this entry's index in getAll(), because TimeZoneRepository passes the list
	 * size just before adding it.
	 */
	public final int listIndex;

	public TimeZoneEntry(String id, String englishName, String japaneseName, String shortName, int listIndex) {
		this.id = id;
		this.englishName = englishName;
		this.japaneseName = japaneseName;
		this.shortName = shortName;
		this.listIndex = listIndex;
	}
}

/*
 * Merges two properties files into a third. main clears the shared static commonMap, then reads
 * both inputs in argument order through readingFile, and writes every entry as key=value lines. On
 * a duplicate key, the second file's value wins.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedHashMap;

class MergePropertiesFile {
	/**
	 * Insertion-ordered, so a key overwritten by the second file keeps the place where it first
	 * appeared.
	 */
	public static LinkedHashMap<String, String> commonMap = new LinkedHashMap<String, String>();

	public static void readingFile(File file) {
		BufferedReader readingFile = null;
		try {
			// A missing file or a wrong extension is only reported, leaving the map unchanged.
			if (file.getName().endsWith(".properties") && file.exists()) {
				readingFile = new BufferedReader(new FileReader(file));
				String line = null;
				while ((line = readingFile.readLine()) != null) {
					if (line.length() > 0 && !line.startsWith("#")) {
						int equalIndex = line.indexOf("=");
						// The line is split at the first '=' without trimming, so "a=b=c" gives
						// key "a" and value "b=c". A leading '=' (index 0) and no '=' (-1) are
						// both skipped.
						if (equalIndex > 0) {
							String value = line.substring(equalIndex + 1);
							String key = line.substring(0, equalIndex);
							commonMap.put(key, value);
						}
					}
				}
			} else {
				System.out.println("This is not a valid properties filename :: " + file.getAbsolutePath());
			}
		} catch (Exception e) {
			System.out.println("Error while reading " + file.getAbsolutePath() + " file ");
			e.printStackTrace();
		} finally {
			try {
				if (readingFile != null) {
					readingFile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		commonMap.clear();
		try {
			int length = args.length;
			System.out.println(length);
			if (length == 3) {
				File fileOne = new File(args[0]);
				File fileTwo = new File(args[1]);
				readingFile(fileOne);
				readingFile(fileTwo);
				BufferedWriter output = null;
				try {
					output = new BufferedWriter(new FileWriter(args[2]));
					for (String key : commonMap.keySet()) {
						output.write(key + "=" + commonMap.get(key) + "\n");
					}
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} catch (Exception e) {
						throw e;
					}
				}
			} else {
				System.out.println("Arguments length should be three.Please provide the valid input's");
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}

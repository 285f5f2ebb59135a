/*
 * Background thread that runs a log command, reads its output line by line, and appends each
 * non-empty line containing the process id to log.txt with a timestamp prefix. The process, reader
 * and file are all released when reading ends or fails.
 */
package com.quarevel.pay.logcat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import com.quarevel.pay.util.AppUtils;

 class LogcatWriter extends Thread {
	String command = null;
	private Process process;
	private BufferedReader reader = null;
	private boolean running = true;
	private FileOutputStream output = null;
	private String pid;
	final LogcatManager owner;
	
	public LogcatWriter(LogcatManager manager, String pid,String path){
		super();
		this.owner = manager;
		this.pid = pid;
		try {
			// Replaces any earlier log.txt; if opening fails, output stays null and every line is
			// then dropped.
			output = new FileOutputStream(new File(path,"log.txt"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		command = "logcat  | grep \"(" + this.pid + ")\"";
	}
	
	@Override
	public void run() {
		try {
			process = Runtime.getRuntime().exec(command);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()),1024);
			String line = null;
			while (running && (line = reader.readLine()) != null) {
				if (!running) {
					break;
				}
				if (line.length() == 0) {
					continue;
				}
				// The id check is a substring match, so id 123 also accepts lines containing
				// 41235.
				if (output != null && line.contains(pid)) {
					String time = AppUtils.currentTimestamp();
					line=time + "  " + line+"\n";
					// Each line is flushed right away so the file keeps up with the log.
					output.write(line.getBytes());
					output.flush();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(process != null){
				process.destroy();
				process = null;
			}
			if(reader != null){
				try {
					reader.close();
					reader=null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				output = null;
			}
		}
	}

}

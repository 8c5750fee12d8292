package com.lantavio.common.file.csv;

import java.io.Writer;

/**
 * Writes CSV through opencsv's CSVWriter.
 */
public class CSVWriter extends au.com.bytecode.opencsv.CSVWriter {
	public CSVWriter(Writer writer) {
		super(writer);
	}
}

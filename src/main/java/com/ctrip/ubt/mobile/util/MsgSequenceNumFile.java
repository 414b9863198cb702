/*
 * Keeps one long in the first eight bytes of a file through a read-write FileChannel. lock takes
 * an exclusive lock on the whole file, held until unLock, so a read and write done between them do
 * not interleave with another process that holds the same lock. If the file cannot be opened, the
 * constructor logs the error instead of throwing.
 */
package com.ctrip.ubt.mobile.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A sequence number kept in a file and shared between processes under a file lock.
 */
public class MsgSequenceNumFile {
	private final File file;
	private RandomAccessFile randomAccessFile;
	private FileChannel channel;

	public MsgSequenceNumFile(String path) {
		this.file = new File(path);
		try {
			getNewChannel();
		} catch (IOException e) {
			LogCatUtil.e("MsgSequenceNumFile", e.getMessage(), e);
		}
	}

	public void getNewChannel() throws IOException {
		close();
		// Opening in "rw" mode creates the file if it does not exist.
		randomAccessFile = new RandomAccessFile(file, "rw");
		channel = randomAccessFile.getChannel();
	}

	public FileLock lock() throws IOException {
		return openChannel().lock();
	}

	private FileChannel openChannel() throws IOException {
		if (channel == null) {
			getNewChannel();
		}
		return channel;
	}

	public void unLock(FileLock lock) {
		try {
			if (lock != null) {
				lock.release();
			}
		} catch (IOException e) {
			LogCatUtil.e("MsgSequenceNumFile", e.getMessage(), e);
		}
	}

	/**
	 * The stored number, 0 while the file is empty.
	 */
	public long read() throws IOException {
		// A file shorter than eight bytes, such as a new one, reads as 0 instead of a partial
		// long.
		if (openChannel().size() < 8) {
			return 0;
		}
		ByteBuffer buffer = ByteBuffer.allocate(8);
		channel.read(buffer, 0);
		buffer.flip();
		// ByteBuffer is big-endian by default, the same byte order that write uses, so a stored
		// value reads back unchanged.
		return buffer.getLong();
	}

	public void write(long value) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.putLong(value);
		buffer.flip();
		openChannel().write(buffer, 0);
		// force(true) pushes both the bytes and the file metadata to storage before it returns.
		channel.force(true);
	}

	public void close() {
		try {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		} catch (IOException e) {
			LogCatUtil.e("MsgSequenceNumFile", e.getMessage(), e);
		}
	}
}

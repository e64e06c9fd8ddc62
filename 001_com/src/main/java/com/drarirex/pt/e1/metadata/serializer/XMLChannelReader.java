package com.drarirex.pt.e1.metadata.serializer;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each calling thread is paired with a daemon worker. On request the worker writes a buffer to a
 * channel and then closes that channel.
 */
public class XMLChannelReader implements Runnable
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( XMLChannelReader.class.getName() );
	
	private static ThreadLocalXMLReader sThreadLocalStorage = new ThreadLocalXMLReader();
	/**
	 * Records every live worker, so killAllThreads can interrupt and join them.
	 */
	private static Vector sLiveThreads = new Vector();

	/**
	 * 1 means the last write succeeded; -5 means it threw an IOException.
	 */
	private int mRetCode = 1;
	private ByteBuffer mSourceXMLByteBuffer;
	private WritableByteChannel mMyByteChannel;
	private boolean mDoSomeWork = false;
	private volatile boolean mWorkerExited = false;
	/**
	 * The calling thread this worker serves; the worker ends once that thread has ended.
	 */
	private Thread mOwner;
	
	
	private XMLChannelReader(){}
	
	static  XMLChannelReader getSingleton(){
		
		// ThreadLocal.get calls initialValue when no value is set. The result is null only after
		// an explicit set(null).
		XMLChannelReader xmlTCReader = (XMLChannelReader)sThreadLocalStorage.get();
		if( xmlTCReader == null || xmlTCReader.mWorkerExited )
		{
			if( sE1Logger.isDebug() )
			{
				sE1Logger.debug(JdeLogComponent.METADATA, "Thread Local version is missing.  Recreating it.", null, null, null);
			}
			xmlTCReader = (XMLChannelReader)sThreadLocalStorage.initialValue();
			sThreadLocalStorage.set( xmlTCReader );
		}

		return xmlTCReader;
	}
	
	/**
	 * Shares the monitor with doWork. The worker releases it only inside wait(), so this call
	 * blocks while a write is in progress.
	 */
	synchronized void setStateAndExecute(ByteBuffer src, WritableByteChannel byteChannel
			)
	{
		mMyByteChannel = byteChannel;
		mSourceXMLByteBuffer = src;
		mDoSomeWork = true;
		if( sE1Logger.isDebug() )
		{
			StringBuffer temp = new StringBuffer( 286 );
			temp.append( "About to notify " );
			temp.append( this );
			temp.append( " to do some work." );
			sE1Logger.debug(JdeLogComponent.METADATA, temp.toString(), null, null, null);
		}
		notify();		
	}
	
	public static void killAllThreads()
	{
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "Killing All threads.", null, null, null);
		}
		
		
		// join has no timeout, so this waits until each worker leaves doWork. A copy is walked, as
		// each worker takes itself off the list when it ends.
		Iterator e = new Vector( sLiveThreads ).iterator();
		while( e.hasNext() )
		{
			Thread t = (Thread)e.next();
			t.interrupt();
			try
			{
				t.join();
			}
			catch( InterruptedException ie )
			{
				sE1Logger.severe(JdeLogComponent.METADATA, "Interrupted while attempting to kill threads.", null, null, null);				
			}
		}
		// The list is cleared even if a join was interrupted.
		sLiveThreads.clear();
	}

	public int getReturnCode(){
		return mRetCode;
	}
	
	public void run()
	{
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "Thread has started.", null, null, null);
		}
		
		try
		{
			doWork();
		}
		catch( InterruptedException ioe )
		{
			if( sE1Logger.isDebug() )
			{
				sE1Logger.debug(JdeLogComponent.METADATA, "Thread exiting via interruption exception.", null, null, ioe);
			}
		}
		finally
		{
			// Mark this reader as unusable so the calling thread gets a new one.
			mWorkerExited = true;
			sLiveThreads.remove( Thread.currentThread() );
		}
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "Thread has ended.", null, null, null);
		}
		return;		
	}
	
	private synchronized void doWork() throws InterruptedException
	{
		// An interrupt during wait() throws and ends run. These checks catch an interrupt that
		// arrives while the worker is not waiting.
		while( !Thread.currentThread().isInterrupted() )
		{
			// The flag is tested before waiting, so a request posted before the worker first took
			// the monitor is not lost. The wait wakes each second to see whether the calling
			// thread has ended; then no request can come and the worker ends too.
			if( !mDoSomeWork )
			{
				if( sE1Logger.isDebug() )
				{
					sE1Logger.debug(JdeLogComponent.METADATA, "Going into wait state...", null, null, null);
				}
				while( !mDoSomeWork && mOwner.isAlive() )
				{
					wait( 1000 );
				}
				if( !mDoSomeWork )
				{
					return;
				}
			}
			
			if( Thread.currentThread().isInterrupted() )
			{
				if( sE1Logger.isDebug() )
				{
					sE1Logger.debug(JdeLogComponent.METADATA, "Thread exiting...", null, null, null);
				}				
				return;
			}
			
			mDoSomeWork = false;
			
			if( sE1Logger.isDebug() )
			{
				sE1Logger.debug(JdeLogComponent.METADATA, "Notified to do some work now...", null, null, null);				
			}
			
			try
			{
				if( sE1Logger.isDebug() )
				{
					sE1Logger.debug(JdeLogComponent.METADATA, "About to readout data from ByteBuffer.", null, null, null);
					mSourceXMLByteBuffer.position( 0 );
				}
				mMyByteChannel.write( mSourceXMLByteBuffer );
				mRetCode = 1;
			}
			catch( IOException ioe )
			{
				sE1Logger.severe(JdeLogComponent.METADATA, "getCStructFromXML Error, IOException while writing to XML Reader Channel. ", null, null, ioe);
				mRetCode = -5;
			}
			finally
			{
				try
				{
					// The channel is closed after every attempt, whether it succeeded or failed,
					// so each request needs a fresh channel.
					mMyByteChannel.close();
				}
				catch( IOException ioe )
				{
					sE1Logger.severe(JdeLogComponent.METADATA, "Error closing XML reader byte channel.", null, null, ioe);
				}
			}
		}		
		return;		
	}
	
	protected static class ThreadLocalXMLReader extends ThreadLocal  {
		
		public Object initialValue() {
			XMLChannelReader newReader = new XMLChannelReader();
			newReader.mOwner = Thread.currentThread();
			Thread t = new Thread( newReader, "XML Reader for thread - " + Thread.currentThread() );
			sLiveThreads.add( t );
			// This must precede start(), otherwise it throws IllegalThreadStateException. As a
			// daemon, the worker does not keep the JVM alive.
			t.setDaemon( true );
			t.start();
			return newReader;
		}
	}
}

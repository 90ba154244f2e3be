/*
 * JCE-serialisable struct pairing a RomAccountInfo with a nickname string. writeTo emits the
 * fields at tags 0 and 1, and readFrom reads the same tags back as non-required fields. display
 * and displaySimple render both fields for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserAuthInfo extends JceStruct implements Cloneable
{
	public RomAccountInfo getStRomAccountInfo()
	{
		return stRomAccountInfo;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
	{
		this.stRomAccountInfo = stRomAccountInfo;
	}

	public String getSNickname()
	{
		return sNickname;
	}

	public void setSNickname(String sNickname)
	{
		this.sNickname = sNickname;
	}

	public UserAuthInfo()
	{
	}

	public UserAuthInfo(RomAccountInfo stRomAccountInfo, String sNickname)
	{
		this.stRomAccountInfo = stRomAccountInfo;
		this.sNickname = sNickname;
	}

	/**
	 * Two instances are equal when both the account info and the nickname match under
	 * JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		UserAuthInfo t = (UserAuthInfo) o;
		if (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo)
				&& JceUtil.equals(this.sNickname, t.sNickname))

			return true;

		return false;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public String className()
	{
		return "TRom.UserAuthInfo";
	}

	public String fullClassName()
	{
		return "TRom.UserAuthInfo";
	}

	/**
	 * A null field is not written at all, so its tag is simply absent from the stream.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (this.stRomAccountInfo != null)
		{
			_os.write(this.stRomAccountInfo, 0);
		}

		if (this.sNickname != null)
		{
			_os.write(this.sNickname, 1);
		}
	}

	/**
	 * Shared prototype that readFrom passes as the template for decoding tag 0, created lazily on
	 * the first read.
	 */
	static RomAccountInfo cache_stRomAccountInfo;

	public RomAccountInfo stRomAccountInfo = null;

	/**
	 * Defaults to the empty string, so the nickname starts out non-null.
	 */
	public String sNickname = "";

	public void readFrom(JceInputStream _is)
	{
		if (cache_stRomAccountInfo == null)
		{
			cache_stRomAccountInfo = new RomAccountInfo();
		}

		// The false argument marks tag 0 as not required.
		this.stRomAccountInfo = (RomAccountInfo) _is.read(
				cache_stRomAccountInfo, 0, false);

		// Tag 1 is also read as not required.
		this.sNickname = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stRomAccountInfo, "stRomAccountInfo");
		_ds.display(this.sNickname, "sNickname");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stRomAccountInfo, true);

		_ds.displaySimple(this.sNickname, false);
	}
}

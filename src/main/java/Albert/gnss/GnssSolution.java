/*
 * Holds one position fix whose time, position, DOP and RMS objects are created once and updated in
 * place. Setters copy values into them rather than replace them, so references handed out earlier
 * keep showing current values. reset sets every field back to zero or NONE.
 */
package Albert.gnss;

import Albert.Constant.Dops;
import Albert.Constant.GTime;
import Albert.Constant.Position3d;
import Albert.Constant.Rms;
import Albert.Constant.SolutionStatus;

/**
 * 定位解: 时间, 位置, 解状态, 差分龄期, 速度, 航向, DOP 和 RMS。
 * getTime/getPosition/getDops/getRms 返回的是本对象持有的实例, 解码器直接修改它们。
 */
public class GnssSolution {
	private final GTime mTime = new GTime();
	private final Position3d mPosition = new Position3d();
	private final Dops mDops = new Dops();
	private final Rms mRms = new Rms();
	private SolutionStatus mStatus = SolutionStatus.NONE;
	private int mDiffAge = 0;
	private float mSpeed = 0f;
	private int mIndexId = 0;

	public GTime getTime() {
		return mTime;
	}

	public void setTime(GTime time) {
		// Passing back the instance from getTime() does nothing, because the value is already in
		// place.
		if (time != mTime)
			time.copyTo(mTime);
	}

	public Position3d getPosition() {
		return mPosition;
	}

	public void setPosition(Position3d pos) {
		mPosition.setValues(pos);
	}

	public SolutionStatus getStatus() {
		return mStatus;
	}

	public void setStatus(SolutionStatus status) {
		mStatus = status;
	}

	public int getDiffAge() {
		return mDiffAge;
	}

	public void setDiffAge(int diffAge) {
		mDiffAge = diffAge;
	}

	/**
	 * 速度 (m/s)
	 */
	public float getSpeed() {
		return mSpeed;
	}

	public void setSpeed(float speed) {
		mSpeed = speed;
	}

	/**
	 * 航向 (整度), 由 RMC 写入
	 */
	public int getIndexId() {
		return mIndexId;
	}

	public void setIndexId(int indexId) {
		mIndexId = indexId;
	}

	public Dops getDops() {
		return mDops;
	}

	public Rms getRms() {
		return mRms;
	}

	public void reset() {
		// A new GTime holds all zeros, so copying it clears the date and time without replacing
		// mTime.
		new GTime().copyTo(mTime);
		mPosition.setValues(0.0, 0.0, 0.0);
		mDops.setDops(0, 0, 0, 0);
		mRms.setRms(0, 0, 0);
		mStatus = SolutionStatus.NONE;
		mDiffAge = 0;
		mSpeed = 0f;
		mIndexId = 0;
	}
}

package britenex.ydniu.entity;

/**
 * Plain holder of one server entry with its name, host, address and measured speed, all kept as
 * Strings.
 */
public class NetSpeed {

	private String Name;
	
	private String Host;
	
	private String NetIp;
	
	private String Speed;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getHost() {
		return Host;
	}

	public void setHost(String host) {
		Host = host;
	}

	public String getNetIp() {
		return NetIp;
	}

	public void setNetIp(String netIp) {
		NetIp = netIp;
	}

	public String getSpeed() {
		return Speed;
	}

	public void setSpeed(String speed) {
		Speed = speed;
	}
	
}

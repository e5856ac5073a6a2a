/*
 * Wraps one match's details (MatchBean) together with a list of teams (TeamBean), and works out
 * the host and guest logos from that list. The logo getters match team ids against the match's
 * HostId and GuestId. Both Match and Teams must be set for that lookup to run; otherwise the
 * separately set logo strings are returned. MatchBean also reformats its time and trims its
 * temperature text whenever they are read.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import britenex.ydniu.common.FormatterUtils;

import java.util.List;

public class MatchDataBean {
    public MatchBean Match;
    /**
     * These are fallback values only. The getters return them only when Teams cannot supply a
     * logo, so setting them does not override a logo found in Teams.
     */
    private String hostLogo;
    private String guestLogo;
    private List<TeamBean> Teams;
    public MatchBean getMatch() {
        return Match;
    }

    public void setMatch(MatchBean match) {
        Match = match;
    }

    /**
     * Returns the logo of the first team in Teams whose Id equals Match.HostId, even if that logo
     * is null. It falls back to hostLogo when Teams or Match is null or when no team matches.
     * Example: HostId 12 with teams of ids 7 and 12 returns the logo of team 12.
     */
    public String getHostLogo() {
        if (Teams == null || Match == null) {
            return hostLogo;
        }
        for (TeamBean teamBean : Teams) {
            if (teamBean.getId() == Match.getHostId()) {
                return teamBean.getLogo();
            }
        }
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    /**
     * Uses the same lookup as getHostLogo, matched on Match.GuestId, and falls back to guestLogo.
     */
    public String getGuestLogo() {
        if (Teams == null || Match == null) {
            return guestLogo;
        }
        for (TeamBean teamBean : Teams) {
            if (teamBean.getId() == Match.getGuestId()) {
                return teamBean.getLogo();
            }
        }
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public List<TeamBean> getTeams() {
        return Teams;
    }

    public void setTeams(List<TeamBean> teams) {
        Teams = teams;
    }

    /**
     * MatchBean is a non-static inner class, so each instance is tied to an enclosing
     * MatchDataBean and needs one to be created.
     */
    public class MatchBean {
        public String GameName;
        public int GuestId;
        public String GuestName;
        public String GuestRank;
        public int HostId;
        public String HostRank;
        public String HostName;
        public String MatchRound;
        public String MatchState;
        public int Id;
        public String MatchTime;
        public String QcBf;
        public int ResultState;
        public String Temperature;
        public String Weather;

        public String getGameName() {
            return GameName;
        }

        public void setGameName(String gameName) {
            GameName = gameName;
        }

        public int getGuestId() {
            return GuestId;
        }

        public void setGuestId(int guestId) {
            GuestId = guestId;
        }

        public String getGuestName() {
            return GuestName;
        }

        public void setGuestName(String guestName) {
            GuestName = guestName;
        }

        public String getGuestRank() {
            return GuestRank;
        }

        public void setGuestRank(String guestRank) {
            GuestRank = guestRank;
        }

        public int getHostId() {
            return HostId;
        }

        public void setHostId(int hostId) {
            HostId = hostId;
        }

        public String getHostRank() {
            return HostRank;
        }

        public void setHostRank(String hostRank) {
            HostRank = hostRank;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getHostName() {
            return HostName;
        }

        public void setHostName(String hostName) {
            HostName = hostName;
        }

        public String getMatchRound() {
            return MatchRound;
        }

        public void setMatchRound(String matchRound) {
            MatchRound = matchRound;
        }

        public String getMatchState() {
            return MatchState;
        }

        public void setMatchState(String matchState) {
            MatchState = matchState;
        }

        public String getMatchTime() {
            // Reformats on every call, from FormatterUtils.INPUT_DATE_PATTERN to OUTPUT_DATE_PATTERN. The raw
            // value is kept unchanged in the field.
            return FormatterUtils.formatDate(MatchTime, FormatterUtils.INPUT_DATE_PATTERN, FormatterUtils.OUTPUT_DATE_PATTERN);
        }

        public void setMatchTime(String matchTime) {
            MatchTime = matchTime;
        }

        public String getQcBf() {
            return QcBf;
        }

        public void setQcBf(String qcBf) {
            QcBf = qcBf;
        }

        public int getResultState() {
            return ResultState;
        }

        public void setResultState(int resultState) {
            ResultState = resultState;
        }

        /**
         * Returns the text before the first "&", or "" when Temperature is null or empty. Example:
         * "25&x" gives "25", and a value that starts with "&" gives "".
         */
        public String getTemperature() {
            if (TextUtils.isEmpty(Temperature)) {
                return "";
            } else if (Temperature.contains("&")) {
                int lastIndex = Temperature.indexOf("&");
                return Temperature.substring(0, lastIndex);
            }
            return Temperature;
        }

        public void setTemperature(String temperature) {
            Temperature = temperature;
        }

        public String getWeather() {
            return Weather;
        }

        public void setWeather(String weather) {
            Weather = weather;
        }

    }

    /**
     * A team entry that the logo getters match by Id. Like MatchBean, it is a non-static inner
     * class and needs an enclosing instance.
     */
    public class TeamBean {
        public String Logo;
        public String Name;
        public int Id;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}

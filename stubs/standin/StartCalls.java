/*
 * Part of the stand-in for the app's remote server (see StandIn): the calls of the start part's settings screens
 * that no other file answers — set/LotterySet's chat setting, User.RecommendSetting(talkFlag) (0 only those I
 * follow, 1 everyone, 2 nobody), kept on the logged-in account as "TalkFlag"; the app reads an empty Error as saved;
 * and the image host's files (Home's banners), plain placeholders in data/images/.
 */
package standin;

/**
 * Only the last path segment is used, so /a/b/x.jpg and /x.jpg both read data/images/x.jpg.
 */
public final class StartCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        s.on("User.RecommendSetting", c -> {
            int flag = c.i(0);
            if (flag < 0 || flag > 2)
                throw new StandIn.Fail("设置有误");
            c.user().addProperty("TalkFlag", flag);
            return true;
        });
        s.onUrl("img2.lotteryapp.example", "/", r -> {
            java.io.File f = new java.io.File(s.data().dir(), "images/" + new java.io.File(r.path).getName());
            return f.isFile() ? java.nio.file.Files.readAllBytes(f.toPath()) : null;
        });
    }
}

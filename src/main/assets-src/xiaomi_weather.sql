-- Builds src/main/assets/xiaomi_weather.db: sqlite3 ../assets/xiaomi_weather.db < xiaomi_weather.sql
DROP TABLE IF EXISTS citys;
DROP TABLE IF EXISTS datamodel;
CREATE TABLE citys(name TEXT, city_num TEXT);
INSERT INTO citys VALUES
    ('北京', '101010100'), ('海淀', '101010200'), ('朝阳', '101010300'), ('上海', '101020100'),
    ('天津', '101030100'), ('广州', '101280101'), ('深圳', '101280601'), ('成都', '101270101');
CREATE TABLE datamodel(title TEXT, img TEXT, content TEXT);
INSERT INTO datamodel VALUES
('野外如何寻找水源', 'file:///android_asset/guide.png',
 '<div class="single-content"><p>人在缺水的情况下只能坚持三天左右，找水是野外求生的第一要务。沿着山谷和低洼处向下走，植被茂盛、有鸟兽足迹的地方往往离水不远。</p><img style="width:300px" src="file:///android_asset/guide.png"><p>清晨可以用布擦拭草叶上的露水再拧出。找到的水最好煮沸后再喝，无法生火时至少用布过滤沉淀。<a href="https://example.invalid/water">相关阅读</a></p></div><div class="reply-read">回复可见</div>'),
('野外如何生火', 'file:///android_asset/guide.png',
 '<div class="single-content"><p>火能取暖、烧水、驱赶野兽，也能发出求救信号。生火前先备好三样东西：干燥的引火物（枯草、树皮絮）、细小的引柴和较粗的燃料。</p><img style="width:300px" src="file:///android_asset/guide.png"><p>选背风处清出一块空地，用石块围成火塘，点燃引火物后由细到粗逐步添柴。离开前务必把火彻底浇灭。<a href="https://example.invalid/fire">相关阅读</a></p></div><div class="reply-read">回复可见</div>'),
('如何发出求救信号', 'file:///android_asset/guide.png',
 '<div class="single-content"><p>迷路或受伤时，留在原地并让救援人员发现你，往往比盲目行走更安全。国际通用的求救信号是“三”：三堆火、三声哨响或三次闪光。</p><img style="width:300px" src="file:///android_asset/guide.png"><p>在开阔地用石块或树枝摆出巨大的“SOS”字样，白天用镜子反射阳光，夜晚用手电闪烁，都能让远处的人注意到你。<a href="https://example.invalid/sos">相关阅读</a></p></div><div class="reply-read">回复可见</div>'),
('野外如何保暖', 'file:///android_asset/guide.png',
 '<div class="single-content"><p>失温是野外最常见的危险之一，尤其在高海拔和夜间。衣物要保持干燥，湿衣服会迅速带走体温，出汗后应及时更换或烘干。</p><img style="width:300px" src="file:///android_asset/guide.png"><p>夜里不要直接睡在地面上，先铺一层厚厚的干草或树枝隔开地面；利用岩壁或搭建简易窝棚挡风，并尽量多人靠在一起取暖。<a href="https://example.invalid/warm">相关阅读</a></p></div><div class="reply-read">回复可见</div>');
